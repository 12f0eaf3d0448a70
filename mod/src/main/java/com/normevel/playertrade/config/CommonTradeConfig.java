/*
 * Defines the common options: command trading, off by default, and empty-hand right-click trading,
 * on by default, grouped under one named section.
 */
package com.normevel.playertrade.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class CommonTradeConfig {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.ConfigValue<Boolean> COMMAND_TRADING;
    public static final ModConfigSpec.ConfigValue<Boolean> EMPTY_HAND_TRADING;

    static {
        BUILDER.push("Player Trade Common Configs");

        COMMAND_TRADING = BUILDER
                .comment("Whether the /playertrade <playername> command, which allows for infinite range trading, should work or not. (Server authoritative; Requires restart.)")
                .define("Enable Command Trading", false);

        EMPTY_HAND_TRADING = BUILDER
                .comment("Whether right-clicking another player with an empty hand should send a trade request (Server authoritative)")
                .define("Enable Empty Hand Trading", true);

        BUILDER.pop();
        // SPEC is built last so that it captures both defined options inside the closed section.
        SPEC = BUILDER.build();
    }
}
