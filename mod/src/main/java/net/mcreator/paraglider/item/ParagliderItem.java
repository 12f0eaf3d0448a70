/*
 * An item with default properties. On each inventory tick, after the base tick has run, it passes
 * the holding entity to ParagliderItemInHandProcedure, but only while the stack is in the selected
 * hotbar slot.
 */
package net.mcreator.paraglider.item;

import net.mcreator.paraglider.procedures.ParagliderItemInHandProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ParagliderItem extends Item {
	public ParagliderItem() {
		super(new Item.Properties());
	}

	@Override
	public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.inventoryTick(itemstack, world, entity, slot, selected);
		if (selected)
			ParagliderItemInHandProcedure.execute(entity);
	}
}
