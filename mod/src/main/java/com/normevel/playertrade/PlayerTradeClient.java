/*
 * Client-side registration holder that keeps the mod event bus. Only after registerClientEvents is
 * called does it subscribe its handlers, which bind the trade menu type to GuiTrade and add the
 * trade key mapping.
 */
package com.normevel.playertrade;

import com.normevel.playertrade.gui.GuiTrade;
import com.normevel.playertrade.handler.TradeKeyBinds;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class PlayerTradeClient {
    private final IEventBus eventBus;

    public PlayerTradeClient(IEventBus bus) {
        this.eventBus = bus;
    }

    @SubscribeEvent
    public void registerScreens(final RegisterMenuScreensEvent event) {
        // The title given at opening is passed through, but GuiTrade replaces it with its own.
        event.register(PlayerTradeMenus.PLAYER_TRADE_MENU.get(), (menu, inventory, title) -> new GuiTrade(menu, inventory, title));
    }

    @SubscribeEvent
    public void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(TradeKeyBinds.INSTANCE.tradeKey);
    }

    public void registerClientEvents() {
        this.eventBus.register(this);
    }
}
