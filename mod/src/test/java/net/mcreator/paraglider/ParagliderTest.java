/*
 * Checks the paraglider mod loaded beside the trade mod: both mod ids are present, its two items
 * can be given, the creative tabs they fill, and the effects of holding the paraglider. Each test
 * uses a HostRun with the default config and a joined alice.
 */
package net.mcreator.paraglider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.normevel.playertrade.HostRun;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class ParagliderTest {
    @TempDir
    Path folder;
    HostRun run;

    @BeforeEach
    void start() throws Exception {
        run = new HostRun(folder);
        run.act("join alice");
    }

    @Test
    void loadsBothModsAndTheirItems() {
        assertTrue(Host.mods().keySet().containsAll(java.util.List.of("playertrade", "paraglider")));
        String out = run.act("alice give paraglider:cloth", "alice give paraglider:paraglider 2", "alice show");
        // give fills slots in order: the cloth goes to slot 0 and the two paragliders stack in
        // slot 1.
        assertTrue(out.contains("alice inventory: 0 paraglider:cloth x1, 1 paraglider:paraglider x2;"), out);
    }

    @Test
    void fillsTheIngredientsAndToolsTabsOnly() {
        String out = run.act("tab minecraft:ingredients", "tab minecraft:tools_and_utilities", "tab minecraft:combat");
        assertEquals("tab minecraft:ingredients: paraglider:cloth\ntab minecraft:tools_and_utilities: paraglider:paraglider\ntab minecraft:combat: nothing\n", out);
    }

    @Test
    void paragliderInHandSlowsTheFallAndSpeedsUpInTheAir() {
        // Holding the paraglider in the selected slot while on the ground gives slow falling II
        // only.
        assertTrue(run.act("alice give paraglider:paraglider", "alice select 0", "tick", "alice show").contains("alice effects: minecraft:slow_falling II; on ground true"));
        // Once alice is in the air, speed II is added as well.
        assertTrue(run.act("alice air", "tick", "alice show").contains("alice effects: minecraft:slow_falling II, minecraft:speed II;"));
        // Slot 1 is empty, so nothing is held and both effects are gone after a tick.
        assertTrue(run.act("alice select 1", "tick", "alice show").contains("alice effects: none;"));
    }

    @Test
    void theClientSideGivesNoEffects() {
        run.act("alice give paraglider:paraglider", "alice select 0", "alice air", "tick");
        // alice's client-side player gets no effects, even while holding the paraglider in the
        // air.
        assertTrue(Host.clientOf(run.host.player("alice")).player.getActiveEffects().isEmpty());
    }
}
