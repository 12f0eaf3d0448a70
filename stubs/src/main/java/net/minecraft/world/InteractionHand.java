// Stand-in for the game's enum (stubs/): the hand a player uses.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
