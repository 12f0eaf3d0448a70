/*
 * A plain item with default properties and no behaviour of its own.
 */
package net.mcreator.paraglider.item;

import net.minecraft.world.item.Item;

public class ClothItem extends Item {
	public ClothItem() {
		super(new Item.Properties());
	}
}
