/*
 * Applies a trade packet on the client: enqueueWork runs the update on the game thread, which
 * copies both ready flags into the player's open trade menu; with any other menu, or none, the
 * flags are dropped.
 */
package com.normevel.playertrade.message;

import com.normevel.playertrade.inventory.TradeMenu;

import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ProcessTradePacketClient {
    /**
     * ready1 is this client's own flag, ready2 the partner's.
     */
    public static void onMessageReceived(TradePacket message, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player().containerMenu instanceof TradeMenu tradeMenu) {
                tradeMenu.theReady = message.ready1;
                tradeMenu.traderReady = message.ready2;
            }
        });
    }
}
