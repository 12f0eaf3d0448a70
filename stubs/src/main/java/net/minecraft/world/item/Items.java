// Stand-in for the game's class (stubs/): the few vanilla items that runs and tests use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers each item under the default namespace when the class first loads.
 */
public class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item DIRT = register("dirt", new Item.Properties());
    public static final Item DIAMOND = register("diamond", new Item.Properties());
    public static final Item IRON_SWORD = register("iron_sword", new Item.Properties().durability(250));

    private static Item register(String name, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), new Item(properties));
    }
}
