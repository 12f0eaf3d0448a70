// Stand-in for the game's enum (stubs/): the direction a packet travels.
package net.minecraft.network.protocol;

public enum PacketFlow {
    SERVERBOUND,
    CLIENTBOUND
}
