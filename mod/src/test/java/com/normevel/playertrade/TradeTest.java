/*
 * Drives whole trades between alice and bob through HostRun. Each test starts with alice holding 5
 * diamonds and bob holding 10 dirt, opens the trade with the trade key, then moves stacks, clicks
 * the ready button, renders or closes screens, and checks the printed output, the menus or the
 * inventories. menu reads the player's open menu, so open has to run before it.
 */
package com.normevel.playertrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.normevel.playertrade.inventory.TradeMenu;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class TradeTest {
    /**
     * Blit lines printed for alice's own ready mark and for her partner's; a render contains one
     * only while that flag is set.
     */
    static final String ALICE_READY = "at 228,84 from 232,0";
    static final String PARTNER_READY = "at 228,95 from 207,0";

    @TempDir
    Path folder;
    HostRun run;

    @BeforeEach
    void start() throws Exception {
        run = new HostRun(folder);
        // Each starting stack lands in inventory slot 0, which the trade menu numbers 27.
        run.act("join alice", "join bob", "alice give minecraft:diamond 5", "bob give minecraft:dirt 10");
    }

    /** The trade key's cooldown is one static for every client in this JVM: "tick 100" lets an earlier press lapse. */
    void open() {
        run.act("tick 100", "alice look bob", "alice press key.playertrade.trade_key", "tick");
    }

    TradeMenu menu(String name) {
        // The cast fails if some other kind of menu is open; with no menu open it gives null.
        return (TradeMenu) run.host.player(name).containerMenu;
    }

    @Test
    void screenDrawsThePanelTheOffersAndTheReadyTooltip() {
        open();
        // Shift-clicking 27 moves each player's whole starting stack into their offer; 240,90 is
        // where these tests find the ready button.
        String out = run.act("alice shift 27", "bob shift 27", "alice render 240 90");
        assertTrue(out.contains("blit playertrade:gui/player_trading.png at 152,52 from 0,0 size 176x166\n"), out);
        // alice's own offer is drawn at 169,69 and her partner's at 259,69, inside the panel drawn
        // at 152,52.
        assertTrue(out.contains("item minecraft:diamond x5 at 169,69\nitem minecraft:dirt x10 at 259,69\n"), out);
        assertTrue(out.contains("tooltip \"Ready\"") && !out.contains(ALICE_READY) && !out.contains(PARTNER_READY), out);
    }

    @Test
    void offerShowsInThePartnersLockedGrid() {
        open();
        run.act("alice shift 27", "tick");
        // Read on bob's client: slot 45 is the first of his locked slots and shows alice's offer.
        assertEquals("minecraft:diamond x5", Host.clientOf(run.host.player("bob")).player.containerMenu.getSlot(45).getItem().toString());
    }

    @Test
    void lockedGridCanBeNeitherTakenFromNorPlacedInto() {
        open();
        // bob shift-clicks and picks up from locked slot 45, tries to drop his carried diamonds
        // into locked slot 46, then puts them back and shift-clicks them.
        run.act("bob give minecraft:diamond 3", "alice shift 27", "bob shift 45", "bob pickup 45", "bob pickup 28", "bob pickup 46", "bob pickup 28", "bob shift 28");
        // Slot 45 still holds alice's five diamonds, bob carries nothing, and his three diamonds
        // stayed on his own side.
        assertTrue(run.act("bob show").contains("bob menu playertrade:player_trade_container #1: 27 minecraft:dirt x10, 36 minecraft:diamond x3, 45 minecraft:diamond x5; carried empty"));
    }

    @Test
    void readyClickSetsTheFlagThroughTheServerAndBothScreensShowIt() {
        open();
        run.act("alice shift 27", "bob shift 27", "alice click 240 90");
        assertTrue(menu("alice").theReady);
        assertTrue(run.act("alice render 0 0").contains(ALICE_READY));
        // alice's flag reaches bob's client as the partner's flag, so his screen draws the other
        // mark.
        assertTrue(run.act("bob render 0 0").contains(PARTNER_READY));
        run.act("alice click 240 90");
        assertFalse(menu("alice").theReady);
    }

    @Test
    void readyIsRefusedWhenThePartnersOfferDoesNotFit() {
        // 2304 dirt is 36 stacks of 64, which leaves alice no room for the sword bob is about to
        // offer.
        run.act("alice give minecraft:dirt 2304", "bob give minecraft:iron_sword");
        open();
        run.act("bob shift 28");
        assertTrue(run.act("alice render 240 90").contains("tooltip \"Not enough room\""));
        run.act("alice click 240 90");
        assertFalse(menu("alice").theReady);
        assertFalse(run.act("bob render 0 0").contains(PARTNER_READY));
    }

    @Test
    void aChangedOfferUnreadiesBoth() {
        open();
        run.act("alice shift 27", "alice click 240 90");
        assertTrue(menu("alice").theReady);
        run.act("bob shift 27");
        // bob changing his own offer cleared alice's flag as well.
        assertFalse(menu("alice").theReady);
        assertFalse(run.act("alice render 0 0").contains(ALICE_READY));
    }

    @Test
    void bothReadySwapsTheOffers() {
        open();
        String out = run.act("alice shift 27", "bob shift 27", "alice click 240 90", "bob click 240 90");
        // Only bob's screen closing is printed; alice closes hers explicitly before her inventory
        // is shown.
        assertEquals("bob: screen closed\n", out);
        assertTrue(run.act("bob show").contains("bob inventory: 0 minecraft:diamond x5;"));
        assertTrue(run.act("alice close", "alice show").contains("alice inventory: 0 minecraft:dirt x10;"));
    }

    @Test
    void closingTheScreenGivesTheOfferBack() {
        open();
        run.act("alice shift 27", "alice close");
        assertNull(run.host.player("alice").containerMenu);
        assertTrue(run.act("alice show").contains("alice inventory: 0 minecraft:diamond x5;"));
    }

    @Test
    void closingWithAFullInventoryDropsTheOffer() {
        open();
        run.act("alice shift 27", "alice give minecraft:dirt 2304", "alice close");
        // With no room left, the returned diamonds are dropped into the world.
        assertEquals("[minecraft:diamond x5]", run.host.player("alice").level().droppedItems.toString());
    }

    @Test
    void partnerLeavingClosesTheTradeAndGivesTheOfferBack() {
        open();
        // alice's trade closes after bob leaves, and her offer goes back to slot 0.
        assertTrue(run.act("alice shift 27", "bob leave", "tick").contains("alice: screen closed\n"));
        assertNull(run.host.player("alice").containerMenu);
        assertTrue(run.act("alice show").contains("alice inventory: 0 minecraft:diamond x5;"));
    }
}
