// Stand-in for the game's class (stubs/): one player's connection, both ends in this process.
package net.minecraft.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class Connection {
    public ServerPlayer player;
    public Minecraft client;
    private boolean connected = true;

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    /** Delivers a payload to the other end; to a client, with that client as Minecraft.getInstance(). */
    public void send(CustomPacketPayload payload, PacketFlow flow) {
        if (!connected)
            return;
        if (flow == PacketFlow.SERVERBOUND) {
            PayloadRegistrar.deliver(payload, flow, player);
            return;
        }
        Minecraft previous = Minecraft.instance;
        Minecraft.instance = client;
        try {
            PayloadRegistrar.deliver(payload, flow, client.player);
        } finally {
            Minecraft.instance = previous;
        }
    }
}
