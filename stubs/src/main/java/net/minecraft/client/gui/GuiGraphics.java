// Stand-in for the game's class (stubs/): prints a line for each thing drawn instead of drawing it.
package net.minecraft.client.gui;

import java.io.PrintStream;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PrintStream out;

    public GuiGraphics(PrintStream out) {
        this.out = out;
    }

    public void blit(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        // The texture size is not used, and the offsets are cut to whole numbers.
        out.println("blit " + texture + " at " + x + "," + y + " from " + (int) uOffset + "," + (int) vOffset + " size " + width + "x" + height);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        out.println("item " + stack + " at " + x + "," + y);
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        out.println("text \"" + text.getString() + "\" at " + x + "," + y);
    }

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        // Prints only the hover name, whereas the game's item tooltip also shows the item's other
        // lines.
        out.println("tooltip \"" + stack.getHoverName().getString() + "\"");
    }

    public void renderComponentTooltip(Font font, List<Component> tooltips, int mouseX, int mouseY) {
        for (Component line : tooltips)
            out.println("tooltip \"" + line.getString() + "\"");
    }
}
