/*
 * Checks how a trade starts: the config defaults written on load, the registered menu type and
 * trade key, the key aimed at a player, an empty-hand right-click, and the trade command, which
 * the config controls. Each test builds a HostRun in its own temporary folder, with or without
 * config lines, and then joins alice and bob.
 */
package com.normevel.playertrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TradeStartTest {
    /**
     * The initiator's screen comes first, because initiateTrade opens the calling player's menu
     * before the target's.
     */
    static final String BOTH_OPEN = "alice: screen opened: Trade\nbob: screen opened: Trade\n";

    @TempDir
    Path folder;

    HostRun start(String... settings) throws Exception {
        HostRun run = new HostRun(folder, settings);
        run.act("join alice", "join bob", "tick 100");  // lets an earlier test's trade-key cooldown lapse
        return run;
    }

    @Test
    void loadWritesTheConfigAndRegistersTheMenuAndKey() throws Exception {
        // No settings, so no config file exists beforehand and the program writes the defaults
        // itself.
        start();
        String config = Files.readString(folder.resolve("config/playertrade-common.toml"));
        assertTrue(config.contains("\"Enable Command Trading\" = false") && config.contains("\"Enable Empty Hand Trading\" = true"), config);
        assertNotNull(BuiltInRegistries.MENU.get(ResourceLocation.fromNamespaceAndPath("playertrade", "player_trade_container")));
        assertNotNull(RegisterKeyMappingsEvent.REGISTERED.get("key.playertrade.trade_key"));
    }

    @Test
    void tradeKeyOpensTheTradeForThePlayerLookedAt() throws Exception {
        HostRun run = start();
        // With nothing looked at, pressing the key opens no screen and prints nothing.
        assertEquals("", run.act("alice look nothing", "alice press key.playertrade.trade_key"));
        assertEquals(BOTH_OPEN, run.act("alice look bob", "alice press key.playertrade.trade_key"));
    }

    @Test
    void tradeKeyIgnoresAPlayerOutsideTheWorldBorder() throws Exception {
        HostRun run = start();
        // At x 3.0E7 bob is past the world border, so he gets no trade even though alice is
        // looking at him.
        run.host.player("bob").setPos(3.0E7, 64, 0);
        assertEquals("", run.act("alice look bob", "alice press key.playertrade.trade_key"));
    }

    @Test
    void emptyHandOpensTheTradeAndAHeldItemDoesNot() throws Exception {
        HostRun run = start();
        // alice is holding dirt, so her right-click on bob is ignored.
        assertEquals("", run.act("alice give minecraft:dirt", "alice use bob"));
        // This time bob starts the trade, so his screen is printed before alice's.
        assertEquals("bob: screen opened: Trade\nalice: screen opened: Trade\n", run.act("bob use alice"));
    }

    @Test
    void emptyHandTradingOffOpensNothing() throws Exception {
        HostRun run = start("\"Enable Empty Hand Trading\" = false");
        assertEquals("", run.act("bob use alice"));
    }

    @Test
    void tradeCommandIsUnknownWhileOff() throws Exception {
        HostRun run = start();
        // With command trading off, the dispatcher has no complete "trade" command to match and
        // gives its unknown-command error.
        assertEquals("error: Unknown or incomplete command, see below for error\n", run.act("alice run trade bob"));
    }

    @Test
    void tradeCommandOpensTheTradeWhenOnAndNamesAnUnknownPlayer() throws Exception {
        HostRun run = start("\"Enable Command Trading\" = true");
        assertEquals(BOTH_OPEN, run.act("alice run trade bob"));
        // carol never joined, so the player argument names nobody.
        assertEquals("error: No player was found\n", run.act("alice run trade carol"));
    }
}
