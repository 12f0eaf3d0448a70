// Stand-in for the game's class (stubs/): a count of one item, with its damage.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Void) null);
    private final Item item;
    private int count;
    private int damage;
    private int popTime;

    private ItemStack(Void unused) {
        this.item = null;
    }

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty())
            return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.popTime = popTime;
        return copy;
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        // The game compares every data component of the two stacks here, but this stub compares
        // only the damage value.
        return isSameItem(a, b) && (a.isEmpty() && b.isEmpty() || a.damage == b.damage);
    }

    public int getMaxStackSize() {
        return getItem().getDefaultMaxStackSize();
    }

    public boolean isStackable() {
        return getMaxStackSize() > 1 && !isDamaged();
    }

    public boolean isDamaged() {
        return getItem().getMaxDamage() > 0 && damage > 0;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = Math.max(0, Math.min(damage, getItem().getMaxDamage()));
    }

    public void setPopTime(int popTime) {
        this.popTime = popTime;
    }

    public Component getHoverName() {
        return Component.translatable(getItem().getDescriptionId());
    }

    public void inventoryTick(Level level, Entity entity, int slotId, boolean isSelected) {
        if (popTime > 0)
            popTime--;
        if (!isEmpty())
            item.inventoryTick(this, level, entity, slotId, isSelected);
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : item + " x" + count + (damage > 0 ? " damage " + damage : "");
    }
}
