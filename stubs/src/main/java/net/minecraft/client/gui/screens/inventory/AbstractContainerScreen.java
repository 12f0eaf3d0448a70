// Stand-in for the game's class (stubs/): a screen over a menu: panel, slots, labels, tooltips, slot clicks.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final Component playerInventoryTitle;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int titleLabelX = 8;
    protected int titleLabelY = 6;
    protected int inventoryLabelX = 8;
    protected int inventoryLabelY = 72;
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
        this.playerInventoryTitle = playerInventory.getDisplayName();
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws only the panel, stacks and labels; the game's render also draws widgets, the hover
        // highlight and the carried stack.
        renderBg(guiGraphics, partialTick, mouseX, mouseY);
        for (Slot slot : menu.slots)
            if (slot.hasItem())
                guiGraphics.renderItem(slot.getItem(), leftPos + slot.x, topPos + slot.y);
        renderLabels(guiGraphics, mouseX, mouseY);
    }

    protected abstract void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.drawString(font, title, leftPos + titleLabelX, topPos + titleLabelY, 4210752, false);
        guiGraphics.drawString(font, playerInventoryTitle, leftPos + inventoryLabelX, topPos + inventoryLabelY, 4210752, false);
    }

    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        Slot hovered = findSlot(mouseX, mouseY);
        // Unlike the game, a tooltip shows here even while a stack is carried.
        if (hovered != null && hovered.hasItem())
            guiGraphics.renderTooltip(font, hovered.getItem(), mouseX, mouseY);
    }

    /** Whether the mouse is over the area at x,y (relative to the panel) of the given size. */
    protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY) {
        double relX = mouseX - leftPos;
        double relY = mouseY - topPos;
        return relX >= x - 1 && relX < x + width + 1 && relY >= y - 1 && relY < y + height + 1;
    }

    private Slot findSlot(double mouseX, double mouseY) {
        // Slots are not checked for being active here, as the game does.
        for (Slot slot : menu.slots)
            if (isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY))
                return slot;
        return null;
    }

    /** A click on a slot picks up from it, or puts down onto it, on the server. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        Slot slot = findSlot(mouseX, mouseY);
        if (slot == null)
            return false;
        // Always a PICKUP with the raw button, and a click outside every slot is ignored; the game
        // sends a quick move on shift and drops a carried stack on a click outside.
        minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slot.index, button, ClickType.PICKUP, minecraft.player);
        return true;
    }
}
