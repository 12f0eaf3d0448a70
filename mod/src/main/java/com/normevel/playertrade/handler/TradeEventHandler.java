/*
 * Pairs two server players as trade partners and opens the trade menu for each of them.
 * initiateTrade writes both directions of the pairing into a shared static map before opening
 * either menu, and getTradePartner reads that map back. A right-click on another player starts a
 * trade only when empty-hand trading is on in the config and the clicking hand holds nothing.
 */
package com.normevel.playertrade.handler;

import com.normevel.playertrade.PlayerTradeMod;
import com.normevel.playertrade.config.CommonTradeConfig;
import com.normevel.playertrade.inventory.TradeMenu;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = PlayerTradeMod.MODID)
public class TradeEventHandler {
    /**
     * Keyed by the player object itself; a player with no entry gets null from getTradePartner.
     */
    private static final Map<Player, Player> TRADE_PARTNERS = new HashMap<>();

    public static Player getTradePartner(Player player) {
        return TRADE_PARTNERS.get(player);
    }

    public static void initiateTrade(ServerPlayer player, ServerPlayer target) {
        // Partners are recorded first: each TradeMenu looks its partner up when it is built.
        TRADE_PARTNERS.put(player, target);
        TRADE_PARTNERS.put(target, player);

        openTrade(player);
        openTrade(target);
    }

    private static void openTrade(ServerPlayer player) {
        // The factory's third argument is not used; the menu is built from the window id and the
        // inventory alone.
        player.openMenu(new SimpleMenuProvider((windowID, inventory, p) -> TradeMenu.createContainerServerSide(windowID, inventory),
                MutableComponent.create(PlayerTradeMod.translatable("playertrade.trade", "Trade"))));
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (CommonTradeConfig.EMPTY_HAND_TRADING.get() && event.getItemStack().isEmpty()
                && event.getEntity() instanceof ServerPlayer player && event.getTarget() instanceof ServerPlayer target) {
            initiateTrade(player, target);
        }
    }
}
