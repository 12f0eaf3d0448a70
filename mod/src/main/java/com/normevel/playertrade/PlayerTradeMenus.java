/*
 * Declares the trade menu type through a deferred register that the mod constructor attaches to
 * the mod bus.
 */
package com.normevel.playertrade;

import com.normevel.playertrade.inventory.InventoryTrade;
import com.normevel.playertrade.inventory.TradeMenu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PlayerTradeMenus {
    public static DeferredRegister<MenuType<?>> MENU_REGISTRY = DeferredRegister.create(BuiltInRegistries.MENU, PlayerTradeMod.MODID);

    public static final DeferredHolder<MenuType<?>, MenuType<TradeMenu>> PLAYER_TRADE_MENU = MENU_REGISTRY.register("player_trade_container",
        () -> IMenuTypeExtension.create((windowId, inv, data) -> {
            return new TradeMenu(windowId, inv, new InventoryTrade());
        })
    );
}
