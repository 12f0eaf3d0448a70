/*
 * Holds one shared in-game key mapping for the trade action under its own key category; the
 * private constructor leaves INSTANCE as the only copy to register and read.
 */
package com.normevel.playertrade.handler;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class TradeKeyBinds {

    public static final TradeKeyBinds INSTANCE = new TradeKeyBinds();

    private static final String CATEGORY = "key.categories.playertrade";

    private TradeKeyBinds() {
    }

    public final KeyMapping tradeKey = new KeyMapping("key.playertrade.trade_key", KeyConflictContext.IN_GAME, InputConstants.getKey(59, -1), CATEGORY);

}
