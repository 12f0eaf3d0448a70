// Stand-in for the game's interface (stubs/): what a text is made of.
package net.minecraft.network.chat;

public interface ComponentContents {
    String getString();
}
