// Stand-in for the game's class (stubs/): a creative tab; the program declares none of its own.
package net.minecraft.world.item;

public class CreativeModeTab {
}
