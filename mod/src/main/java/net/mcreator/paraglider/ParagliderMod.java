/*
 * Entry point for the paraglider mod: the constructor attaches its item and creative-tab
 * registries to the mod event bus it is given.
 */
package net.mcreator.paraglider;

import net.mcreator.paraglider.init.ParagliderModItems;
import net.mcreator.paraglider.init.ParagliderModTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("paraglider")
public class ParagliderMod {
	public static final String MODID = "paraglider";

	public ParagliderMod(IEventBus modEventBus) {
		ParagliderModItems.REGISTRY.register(modEventBus);
		ParagliderModTabs.REGISTRY.register(modEventBus);
	}
}
