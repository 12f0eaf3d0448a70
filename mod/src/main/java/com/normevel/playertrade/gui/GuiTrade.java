/*
 * Draws the client-side trade screen for a TradeMenu and turns clicks on its ready button into
 * trade packets. The background texture is drawn first, then a ready marker for each side, based
 * on the menu's theReady and traderReady flags. The tooltip over the same 24-pixel square uses
 * canTradeFit to report whether the partner's offer would fit. A click does not change the menu's
 * flags here; it only sends the toggled local flag to the server.
 */
package com.normevel.playertrade.gui;

import com.google.common.collect.Lists;
import com.normevel.playertrade.PlayerTradeMod;
import com.normevel.playertrade.inventory.TradeMenu;
import com.normevel.playertrade.message.TradePacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class GuiTrade extends AbstractContainerScreen<TradeMenu>
{
    private static final ResourceLocation TRADE_GUI = ResourceLocation.fromNamespaceAndPath(PlayerTradeMod.MODID, "gui/player_trading.png");

    /**
     * @param tradeContainer The Trade Container for this Screen
     * @param playerInventory The Player's Inventory
     * @param ignoredTitle   Unused Title (Required in constructor only)
     */
    public GuiTrade(TradeMenu tradeContainer, Inventory playerInventory, Component ignoredTitle)
    {
        // The title the caller supplies is ignored, and a translated "Trade" with a fallback is
        // used instead.
        super(tradeContainer, playerInventory, MutableComponent.create(PlayerTradeMod.translatable("playertrade.trade", "Trade")));
        // These sizes set the texture region that is drawn and also centre the panel. For example,
        // on a 480x270 screen the left edge is (480-176)/2 = 152 and the top edge is (270-166)/2 =
        // 52.
        this.imageWidth = 176;
        this.imageHeight = 166;
    }

    /**
     * @see net.minecraft.client.gui.screens.Screen#render(GuiGraphics, int, int, float)
     */
    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks)
    {
        // The order matters: the base class draws the background, then the slots and items, then
        // tooltips go on top of everything.
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    /**
     * @see net.minecraft.client.gui.screens.inventory.AbstractContainerScreen#renderLabels(GuiGraphics, int, int)
     */
    @Override
    protected void renderLabels(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY)
    {
        super.renderLabels(guiGraphics, mouseX, mouseY);

        // This runs the open menu's broadcastChanges once per frame on the client. In TradeMenu,
        // the server-only close checks are skipped here because the level is client side.
        this.minecraft.player.containerMenu.broadcastChanges();
    }


    /**
     * @see net.minecraft.client.gui.screens.inventory.AbstractContainerScreen#renderBg(GuiGraphics, float, int, int)
     */
    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY)
    {
        int edgeSpacingX = (this.width - this.imageWidth) / 2;
        int edgeSpacingY = (this.height - this.imageHeight) / 2;

        // Draws the whole panel from the top-left corner of a 256x256 texture sheet.
        guiGraphics.blit(TRADE_GUI, edgeSpacingX, edgeSpacingY, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);

        if(this.menu.theReady)
        {
            // Marker for the local player's ready state: a 24x14 region taken from u=232, drawn at
            // panel offset (76,32), inside the button square.
            guiGraphics.blit(TRADE_GUI, edgeSpacingX + 76, edgeSpacingY + 32, 232.0F, 0.0F, 24, 14, 256, 256);
        }

        if(this.menu.traderReady)
        {
            // Marker for the partner's ready state: a 24x13 region taken from u=207, drawn 11
            // pixels lower at offset (76,43).
            guiGraphics.blit(TRADE_GUI, edgeSpacingX + 76, edgeSpacingY + 43, 207.0F, 0.0F, 24, 13, 256, 256);
        }
    }

    /**
     * @see net.minecraft.client.gui.screens.inventory.AbstractContainerScreen#renderTooltip(GuiGraphics, int, int)
     */
    @Override
    protected void renderTooltip(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY)
    {
        super.renderTooltip(guiGraphics, mouseX, mouseY);

        // isHovering takes coordinates relative to the panel. It covers the same 24x24 square that
        // mouseClicked computes by hand.
        if(this.isHovering(76, 32, 24, 24, mouseX, mouseY))
        {
            List<Component> list = Lists.newArrayList();
            list.add(this.getHoverText());

            guiGraphics.renderComponentTooltip(this.font, list, mouseX, mouseY);
        }
    }

    public MutableComponent getHoverText()
    {
        // The text depends only on whether the partner's offer fits, not on either player's ready
        // flag.
        return this.menu.canTradeFit() ? MutableComponent.create(PlayerTradeMod.translatable("playertrade.trade.ready", "Ready")) : MutableComponent.create(PlayerTradeMod.translatable("playertrade.trade.notenoughroom", "Not enough room"));
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int mouseButton)
    {
        int edgeSpacingX = (this.width - this.imageWidth) / 2;
        int edgeSpacingY = (this.height - this.imageHeight) / 2;

        // Coordinates relative to the button's top-left corner. For example, with a left edge of
        // 152 the button starts at 228, so a click at x=240 gives relX 12, which lies inside
        // 0..23.
        double relX = mouseX - (edgeSpacingX + 76);
        double relY = mouseY - (edgeSpacingY + 32);

        if(relX >= 0 && relY >= 0 && relX < 24 && relY < 24)
        {
            // Sends the negated local flag along with the partner's current flag. Returning true
            // consumes the click, so the base class never treats it as a slot click.
            Minecraft.getInstance().getConnection().send(new TradePacket(Minecraft.getInstance().player.getUUID(), !this.menu.theReady, this.menu.traderReady));
            return true;
        }

        return super.mouseClicked(mouseX, mouseY, mouseButton);
    }
}
