// Stand-in for the game's enum (stubs/): the kinds of slot click that the stand-in carries out.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP,
    QUICK_MOVE
}
