/*
 * Declares two items, cloth and paraglider, in a deferred register under the paraglider namespace;
 * each holder yields its item only once registration has run.
 */
package net.mcreator.paraglider.init;

import net.mcreator.paraglider.item.ClothItem;
import net.mcreator.paraglider.item.ParagliderItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ParagliderModItems {
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("paraglider");
	public static final DeferredItem<Item> CLOTH = REGISTRY.register("cloth", ClothItem::new);
	public static final DeferredItem<Item> PARAGLIDER = REGISTRY.register("paraglider", ParagliderItem::new);
}
