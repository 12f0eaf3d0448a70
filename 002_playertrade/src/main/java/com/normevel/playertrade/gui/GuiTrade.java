/*
 * Client screen for a two-player trade menu. It draws the trade texture centred on screen and
 * overlays a marker for each side that has declared itself ready. Hovering the ready area shows
 * whether the trade fits. Clicking that 24x24 area sends the server a TradePacket that flips this
 * player's ready flag and echoes the partner's current flag, so the menu's theReady and
 * traderReady fields drive both the drawing and the packet.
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
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class GuiTrade extends AbstractContainerScreen<TradeMenu> {

    private static final ResourceLocation TRADE_GUI = ResourceLocation.fromNamespaceAndPath(PlayerTradeMod.MODID, "gui/player_trading.png");

    public GuiTrade(TradeMenu tradeContainer, Inventory playerInventory, Component ignoredTitle) {
        // The title passed by the menu factory is ignored, and the screen always uses the
        // translated trade title with an English fallback.
        super(tradeContainer, playerInventory, MutableComponent.create(PlayerTradeMod.translatable("playertrade.trade", "Trade")));

        // 176x166 is the size of the background region taken from the 256x256 texture and the
        // basis for centring.
        this.imageWidth = 176;
        this.imageHeight = 166;
    }

    @Override
    public void render(final @NotNull GuiGraphics guiGraphics, final int mouseX, final int mouseY, final float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);

        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderLabels(final @NotNull GuiGraphics guiGraphics, final int mouseX, final int mouseY) {
        super.renderLabels(guiGraphics, mouseX, mouseY);
        // Runs the open menu's change broadcast every time labels are drawn, which is once per
        // rendered frame.
        this.minecraft.player.containerMenu.broadcastChanges();
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        // Centres the panel: in a 427-wide window, (427 - 176) / 2 leaves 125 pixels on the left,
        // because integer division drops the half pixel.
        int edgeSpacingX = (this.width - this.imageWidth) / 2;
        int edgeSpacingY = (this.height - this.imageHeight) / 2;
        guiGraphics.blit(RenderType::guiTextured, TRADE_GUI, edgeSpacingX, edgeSpacingY, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);

        // The own-ready marker at (76,32) and the partner-ready marker at (76,43) share one
        // 24-wide column, cut from texture columns 232 and 207.
        if(this.menu.theReady) {
            guiGraphics.blit(RenderType::guiTextured, TRADE_GUI, edgeSpacingX + 76, edgeSpacingY + 32, 232.0F, 0.0F, 24, 14, 256, 256);
        }
        if(this.menu.traderReady) {
            guiGraphics.blit(RenderType::guiTextured, TRADE_GUI, edgeSpacingX + 76, edgeSpacingY + 43, 207.0F, 0.0F, 24, 13, 256, 256);
        }
    }

    @Override
    protected void renderTooltip(final @NotNull GuiGraphics guiGraphics, final int mouseX, final int mouseY) {
        super.renderTooltip(guiGraphics, mouseX, mouseY);
        // The 24x24 hover box starting at (76,32) covers both ready markers and matches the click
        // box in mouseClicked.
        if (this.isHovering(76, 32, 24, 24, mouseX, mouseY)) {
            List<Component> list = Lists.newArrayList();
            list.add(getHoverText());
            guiGraphics.renderComponentTooltip(this.font, list, mouseX, mouseY);
        }
    }

    public MutableComponent getHoverText() {
        return this.menu.canTradeFit() ?
                MutableComponent.create(PlayerTradeMod.translatable("playertrade.trade.ready", "Ready")) :
                MutableComponent.create(PlayerTradeMod.translatable("playertrade.trade.notenoughroom", "Not enough room"));
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int mouseButton) {
        double relativeX, relativeY;
        int edgeSpacingX = (this.width - this.imageWidth) / 2;
        int edgeSpacingY = (this.height - this.imageHeight) / 2;
        relativeX = mouseX - (edgeSpacingX + 76);
        relativeY = mouseY - (edgeSpacingY + 32);
        // This is the same box as the tooltip, measured from the centred origin: a click at
        // relative (23,23) hits and (24,0) falls through to normal slot handling. Returning true
        // keeps a hit from reaching slot handling.
        if (relativeX >= 0 && relativeY >= 0 && relativeX < 24 && relativeY < 24) {
            Minecraft.getInstance().getConnection().send(new TradePacket(Minecraft.getInstance().player.getUUID(), !this.menu.theReady, this.menu.traderReady));
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, mouseButton);
    }
}
