// Stand-in for the game's class (stubs/): a menu's slots, the carried stack, clicks and syncing.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;
    /** The client's copy of this server menu, set when the menu is opened; null on the client. */
    public AbstractContainerMenu remoteMenu;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    /**
     * The game's menu sends only the slots and carried stack that changed since the last sync, but
     * this stub copies every slot and the carried stack straight into remoteMenu on each call,
     * without packets.
     */
    public void broadcastChanges() {
        sendAllDataToRemote();
    }

    /** Sends every slot and the carried stack to the client's copy of the menu. */
    public void sendAllDataToRemote() {
        if (remoteMenu == null)
            return;
        for (int i = 0; i < slots.size(); i++)
            remoteMenu.slots.get(i).set(slots.get(i).getItem().copy());
        remoteMenu.setCarried(carried.copy());
    }

    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // The game treats slot id -999 as a click outside the window and drops the carried stack,
        // but this stub has no such case, so any id outside slots throws.
        Slot slot = slots.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.mayPickup(player))
                return;
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved))
                moved = quickMoveStack(player, slotId);
            return;
        }
        ItemStack held = slot.getItem();
        if (held.isEmpty()) {
            if (!carried.isEmpty() && slot.mayPlace(carried))
                slot.set(carried.split(Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried))));
        } else if (slot.mayPickup(player)) {
            if (carried.isEmpty()) {
                carried = slot.remove(button == 0 ? held.getCount() : (held.getCount() + 1) / 2);
                slot.onTake(player, carried);
            } else if (slot.mayPlace(carried)) {
                if (ItemStack.isSameItemSameComponents(held, carried)) {
                    int moved = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried) - held.getCount());
                    carried.shrink(moved);
                    held.grow(moved);
                } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                    slot.set(carried);
                    carried = held;
                }
            }
        }
        slot.setChanged();
    }

    /** Merges into matching stacks, then fills empty slots, only where the slot allows the stack. */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
                ItemStack target = slot.getItem();
                if (!slot.mayPlace(stack))
                    continue;
                if (pass == 0 && stack.isStackable() && !target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                    int count = Math.min(stack.getCount(), slot.getMaxStackSize(target) - target.getCount());
                    if (count > 0) {
                        stack.shrink(count);
                        target.grow(count);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && target.isEmpty()) {
                    slot.set(stack.split(slot.getMaxStackSize(stack)));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** Gives the carried stack back to the player. */
    public void removed(Player player) {
        // The game hands the carried stack back through placeItemBackInInventory and drops what
        // does not fit, but this stub calls only add, so any part that add cannot place is lost
        // when carried is cleared.
        if (!carried.isEmpty())
            player.getInventory().add(carried);
        carried = ItemStack.EMPTY;
    }
}
