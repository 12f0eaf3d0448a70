package com.normevel.playertrade;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Sends a custom payload to one player over that player's server connection.
 */
public class PlayerTradePackets {
    public static void sendTo(CustomPacketPayload message, ServerPlayer player) {
        player.connection.send(message);
    }
}
