// Stand-in for the game's class (stubs/): the font that text is drawn with; it draws nothing.
package net.minecraft.client.gui;

public class Font {
}
