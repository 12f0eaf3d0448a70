/*
 * Builds an empty client config spec: the named section is pushed and immediately popped, so it
 * defines no options.
 */
package com.normevel.playertrade.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ClientTradeConfig {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC;

    static {
        BUILDER.push("Player Trade Client Configs");
        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
