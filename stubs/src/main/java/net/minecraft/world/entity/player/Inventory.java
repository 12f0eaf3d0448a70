// Stand-in for the game's class (stubs/): 36 main slots (hotbar 0-8), armour 36-39, offhand 40.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.ItemStack;

/**
 * setChanged is empty in this stub, so it counts no changes, unlike the game's inventory, which
 * counts each change. stillValid always answers true here, unlike the game's, which refuses a
 * removed player.
 */
public class Inventory implements Container, Nameable {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    private List<ItemStack> part(int slot) {
        return slot < 36 ? items : slot < 40 ? armor : offhand;
    }

    private int inPart(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    @Override
    public int getContainerSize() {
        return 41;
    }

    @Override
    public boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++)
            if (!getItem(i).isEmpty())
                return false;
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return part(slot).get(inPart(slot));
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return ContainerHelper.removeItem(part(slot), inPart(slot), amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(part(slot), inPart(slot));
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        part(slot).set(inPart(slot), stack);
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void clearContent() {
        for (int i = 0; i < getContainerSize(); i++)
            setItem(i, ItemStack.EMPTY);
    }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).isEmpty())
                return i;
        return -1;
    }

    private boolean hasRemainingSpaceForItem(ItemStack target, ItemStack stack) {
        return !target.isEmpty() && ItemStack.isSameItemSameComponents(target, stack) && target.isStackable()
            && target.getCount() < target.getMaxStackSize() && target.getCount() < getMaxStackSize();
    }

    /** The selected slot first, then the offhand, then the main slots in order; -1 when none has room. */
    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(getSelected(), stack))
            return selected;
        if (hasRemainingSpaceForItem(getItem(40), stack))
            return 40;
        for (int i = 0; i < items.size(); i++)
            if (hasRemainingSpaceForItem(items.get(i), stack))
                return i;
        return -1;
    }

    /** Puts as much of the stack as fits into the inventory; true when any of it was placed. */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty())
            return false;
        if (stack.isDamaged()) {
            int free = getFreeSlot();
            if (free < 0)
                return false;
            items.set(free, stack.copy());
            stack.setCount(0);
            return true;
        }
        int before = stack.getCount();
        while (!stack.isEmpty()) {
            int slot = getSlotWithRemainingSpace(stack);
            if (slot < 0)
                slot = getFreeSlot();
            if (slot < 0)
                break;
            ItemStack target = getItem(slot);
            if (target.isEmpty()) {
                target = stack.copyWithCount(0);
                setItem(slot, target);
            }
            int moved = Math.min(stack.getCount(), Math.min(target.getMaxStackSize(), getMaxStackSize()) - target.getCount());
            target.grow(moved);
            stack.shrink(moved);
        }
        return stack.getCount() < before;
    }

    /** Puts the stack back into the inventory; what does not fit is dropped into the player's level. */
    public void placeItemBackInInventory(ItemStack stack) {
        // The game drops what is left over as an item entity through the player, but this stub
        // only appends the leftover stack to the level's droppedItems list, where it stays.
        add(stack);
        if (!stack.isEmpty())
            player.level().droppedItems.add(stack.split(stack.getCount()));
    }

    /** Ticks every stack; the selected hotbar slot's stack is the one in hand. */
    public void tick() {
        for (int i = 0; i < getContainerSize(); i++)
            if (!getItem(i).isEmpty())
                getItem(i).inventoryTick(player.level(), player, i, i == selected);
    }

    @Override
    public Component getName() {
        return Component.translatable("container.inventory");
    }
}
