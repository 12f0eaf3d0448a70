/*
 * Builds the trade screen menu: the player's backpack rows at menu slots 0–26, the hotbar at
 * 27–35, the local offer at 36–44 and the partner's offer, in SlotLocked slots, at 45–53, with the
 * trade slots reaching InventoryTrade through its indices 36–53. On each broadcastChanges the menu
 * finds the partner's open TradeMenu, hands it this side's offer list when the item types differ,
 * and clears its own ready flag if the partner's offer would not fit in this player's inventory.
 * On the server it also closes the screen when no partner is found or the partner's connection has
 * dropped. The add and addResource methods reproduce inventory insertion so the fit check can run
 * on a scratch copy of the inventory.
 */
package com.normevel.playertrade.inventory;

import com.normevel.playertrade.PlayerTradeMenus;
import com.normevel.playertrade.handler.TradeEventHandler;

import net.minecraft.CrashReport;
import net.minecraft.CrashReportCategory;
import net.minecraft.ReportedException;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class TradeMenu extends AbstractContainerMenu {

    protected final Player thePlayer;
    /**
     * Partner found through TradeEventHandler; it may be null at construction, is looked up again
     * on the server in broadcastChanges, and the partner's menu also sets it to point back here.
     */
    private Player receivingPlayer;

    public static TradeMenu createContainerServerSide(int windowID, Inventory playerInventory) {
        InventoryTrade tradeInventory = InventoryTrade.createForServerSideContainer();
        return new TradeMenu(windowID, playerInventory, tradeInventory);
    }

    /**
     * extraData is not read, so the client menu starts with an empty trade inventory just like the
     * server one.
     */
    public static TradeMenu createContainerClientSide(int windowID, Inventory playerInventory, FriendlyByteBuf extraData) {
        InventoryTrade tradeInventory = InventoryTrade.createForClientSideContainer();
        return new TradeMenu(windowID, playerInventory, tradeInventory);
    }

    public InventoryTrade tradeInventory = null;
    public boolean theReady;
    public boolean traderReady;

    public TradeMenu(int windowID, Inventory playerInventory, InventoryTrade trade) {
        super(PlayerTradeMenus.PLAYER_TRADE_MENU.get(), windowID);
        this.thePlayer = playerInventory.player;
        this.receivingPlayer = TradeEventHandler.getTradePartner(thePlayer);

        this.tradeInventory = trade;
        this.theReady = false;
        this.traderReady = false;

        // Pixel step between neighbouring slot positions.
        final int slotSizePlus2 = 18;
        // BACKPACK
        final int backpackXPos = 8;
        final int backpackYPos = 84;
        for (int backpackSlotIndex = 0; backpackSlotIndex < 3; backpackSlotIndex++) {
            for (int backpackSlotNumber = 0; backpackSlotNumber < 9; backpackSlotNumber++) {
                // Row r, column c uses inventory index c + (r+1)*9, so these rows cover 9–35 and
                // leave 0–8 to the hotbar; row 2, column 4 is index 31, drawn at x 80, y 120.
                addSlot(new Slot(playerInventory, backpackSlotNumber + (backpackSlotIndex + 1) * 9, backpackXPos + backpackSlotNumber * slotSizePlus2, backpackYPos + backpackSlotIndex * slotSizePlus2));
            }
        }

        // HOTBAR
        final int hotbarXPos = 8;
        final int hotbarYPos = 142;
        for (int hotbarSlotNumber = 0; hotbarSlotNumber < 9; hotbarSlotNumber++) {
            addSlot(new Slot(playerInventory, hotbarSlotNumber, hotbarXPos + hotbarSlotNumber * slotSizePlus2, hotbarYPos));
        }

        // player1
        final int tradeP1XPos = 17;
        final int tradeP1YPos = 17;
        for (int tradeSlotIndex = 0; tradeSlotIndex < 3; tradeSlotIndex++) {
            for (int tradeSlotNumber = 0; tradeSlotNumber < 3; tradeSlotNumber++) {
                // Container index 36 + c + r*3, which InventoryTrade shifts back to player1Trade[c
                // + r*3]; row 1, column 2 gives 41, which is player1Trade[5].
                addSlot(new Slot(trade, 9 + 27 + tradeSlotNumber + tradeSlotIndex * 3, tradeP1XPos + tradeSlotNumber * slotSizePlus2, tradeP1YPos + tradeSlotIndex * slotSizePlus2));
            }
        }

        // player2
        final int tradeP2XPos = 107;
        final int tradeP2YPos = 17;
        for (int tradeSlotIndex = 0; tradeSlotIndex < 3; tradeSlotIndex++) {
            for (int tradeSlotNumber = 0; tradeSlotNumber < 3; tradeSlotNumber++) {
                // Indices 45–53 reach player2Trade 0–8 after the shift by 36.
                addSlot(new SlotLocked(trade, 9 + 27 + 9 + tradeSlotNumber + tradeSlotIndex * 3, tradeP2XPos + tradeSlotNumber * slotSizePlus2, tradeP2YPos + tradeSlotIndex * slotSizePlus2));
            }
        }

    }

    @Override
    public void removed(@NotNull Player playerIn) {
        super.removed(playerIn);
        // Indices 36–44 are the local offer; each stack still there is handed back to the closing
        // player's inventory, and what does not fit is dropped.
        for (int i = 36; i < 45; i++) {
            ItemStack itemstack = this.tradeInventory.removeItemNoUpdate(i);
            if (itemstack != ItemStack.EMPTY) {
                playerIn.getInventory().placeItemBackInInventory(itemstack);
            }
        }
        this.tradeInventory.setItem(36, ItemStack.EMPTY);
    }

    @Override
    public void broadcastChanges() {
        super.broadcastChanges();
        if (this.receivingPlayer != null) {
            if (this.receivingPlayer.containerMenu instanceof TradeMenu tradeCon) {
                if (this.shouldUpdate()) {
                    // Assigns the list object itself, not a copy, so the partner's view then
                    // follows this offer's list; the partner's menu is then pointed back at this
                    // player and broadcast, where the same check runs in the other direction.
                    tradeCon.tradeInventory.player2Trade = this.tradeInventory.player1Trade;
                    tradeCon.receivingPlayer = this.thePlayer;
                    tradeCon.broadcastChanges();
                }

                // canTradeFit tests the partner's offer against this player's inventory, so the
                // ready flag is dropped as soon as the incoming items would no longer fit.
                if (!this.canTradeFit()) {
                    this.theReady = false;
                }
            }
        }
        // The ServerPlayer casts below hold only on the logical server.
        if (!this.thePlayer.level().isClientSide) {
            if (this.receivingPlayer == null) {
                this.receivingPlayer = TradeEventHandler.getTradePartner(this.thePlayer);
            }
            // With no partner found, the screen is closed, which runs removed and returns the
            // offered items.
            if (this.tradeInventory != null && this.receivingPlayer == null) {
                ((ServerPlayer) this.thePlayer).closeContainer();
            } else {
                ServerPlayer receivingServerPlayer = (ServerPlayer) this.receivingPlayer;
                // Also closes when the partner is still known but their network connection has
                // dropped.
                if (receivingServerPlayer != null && !receivingServerPlayer.connection.getConnection().isConnected()) {
                    ((ServerPlayer) this.thePlayer).closeContainer();
                }
            }
        }
    }

    /**
     * Requires receivingPlayer to be non-null with a TradeMenu open, as broadcastChanges checks
     * first. ItemStack.isSameItem compares item types only, so a change of count alone does not
     * trigger an update; the result is true at the first slot whose type differs.
     */
    public boolean shouldUpdate() {
        TradeMenu tradeCon = (TradeMenu) this.receivingPlayer.containerMenu;
        boolean noUpdate = true;
        for (int i = 0; i < this.tradeInventory.player1Trade.size(); i++) {
            if (!ItemStack.isSameItem(tradeCon.tradeInventory.player2Trade.get(i), this.tradeInventory.player1Trade.get(i))) {
                noUpdate = false;
                break;
            }
        }
        return !noUpdate;
    }

    /**
     * Simulates receiving the partner's offer: the inventory is copied into a scratch Inventory
     * and a copy of each non-empty player2Trade stack is inserted in turn, so earlier stacks use
     * up room for later ones. Returns false if any stack could not be placed in full, and true
     * when there is no trade inventory.
     */
    public boolean canTradeFit() {
        boolean canFit = true;
        if (this.tradeInventory != null) {
            Inventory tempInventory = new Inventory(this.thePlayer);
            copyInventoryOnto(tempInventory, this.thePlayer.getInventory());

            NonNullList<ItemStack> insertStacks = this.tradeInventory.player2Trade;
            for (ItemStack stack : insertStacks) {
                if (stack != ItemStack.EMPTY && stack.getCount() > 0) {
                    if (!add(tempInventory, stack.copy())) {
                        canFit = false;
                    }
                }
            }
        }
        return canFit;
    }

    private void copyInventoryOnto(Inventory newInv, Inventory oldInv) {
        // Each stack is copied because addResource grows stacks in place; without copies the
        // simulation would change the real inventory.
        for (int i = 0; i < newInv.getContainerSize(); i++) { // for each position in the new inventory
            if (oldInv.getItem(i) != ItemStack.EMPTY) { // If the old inventory is not empty in the i position
                newInv.setItem(i, oldInv.getItem(i).copy()); // Copy the stack from the same place in the old inventory
            } else {
                newInv.setItem(i, ItemStack.EMPTY); // Set to empty
            }
        }
        // The selected slot is carried over because getSlotWithRemainingSpace checks the selected
        // slot first.
        newInv.selected = oldInv.selected;
    }

    @Override
    public void clicked(int slotId, int clickedButton, ClickType mode, Player player) {
        super.clicked(slotId, clickedButton, mode, player);
    }

    public boolean stillValid(@NotNull Player player) {
        return true;
    }

    // Shift-Click function
    public @NotNull ItemStack quickMoveStack(Player player, int slotIndex) {
        ItemStack itemstack = ItemStack.EMPTY;
        Slot slot = this.getSlot(slotIndex);
        if (slot != null && slot.hasItem()) {
            ItemStack itemstack1 = slot.getItem();
            itemstack = itemstack1.copy();

            // Menu slots 0–35 are the player's own; their stack goes to the trade range 36–53,
            // since the end index 54 is exclusive.
            if (slotIndex <= 35) {
                if (!this.moveItemStackTo(itemstack1, 36, 54, false)) {
                    return ItemStack.EMPTY;
                }
            }
            else if (slotIndex <= 35 + 33 && slotIndex >= 36) {
                // From a trade slot the stack goes back to menu slots 0–35, the backpack rows
                // and the hotbar.
                if (!this.moveItemStackTo(itemstack1, 0, 36, false)) {
                    return ItemStack.EMPTY;
                }
            }
            // moveItemStackTo has already shrunk itemstack1 by the amount it moved.
            if (itemstack1.getCount() == 0) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }

            // Nothing moved, so an empty result tells the caller to stop repeating the
            // shift-click.
            if (itemstack1.getCount() == itemstack.getCount()) {
                return ItemStack.EMPTY;
            }

            slot.onTake(player, itemstack1);
        }

        return itemstack;
    }

    public boolean add(Inventory inventory, ItemStack stack) {
        // Slot index -1 means no target slot, so the item may go anywhere it fits.
        return this.add(inventory, -1, stack);
    }

    /**
     * Shrinks stack by what it places and returns true only if all of it was placed. Example: 64
     * items with room for 40: the first pass places 40 and leaves 24, which is fewer, so it loops;
     * the second pass places none, 24 equals i, the loop ends and false is returned.
     */
    public boolean add(Inventory inventory, int slotIndex, ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        } else {
            try {
                // A damaged stack is never merged; it is placed whole into the given slot or the
                // first empty one.
                if (stack.isDamaged()) {
                    if (slotIndex == -1) {
                        slotIndex = inventory.getFreeSlot();
                    }

                    // getFreeSlot gives -1 when no main slot is empty.
                    if (slotIndex >= 0) {
                        inventory.items.set(slotIndex, stack.copy());
                        inventory.items.get(slotIndex).setPopTime(5);
                        stack.setCount(0);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    int i;
                    do {
                        i = stack.getCount();
                        if (slotIndex == -1) {
                            stack.setCount(this.addResource(inventory, stack));
                        } else {
                            stack.setCount(this.addResource(inventory, slotIndex, stack));
                        }
                    }
                    while (!stack.isEmpty() && stack.getCount() < i);
                    return stack.getCount() < i;
                }

            } catch (Throwable throwable) {
                CrashReport crashreport = CrashReport.forThrowable(throwable, "Adding item to inventory");
                CrashReportCategory crashreportcategory = crashreport.addCategory("Item being added");
                crashreportcategory.setDetail("Registry Name", () -> String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem())));
                crashreportcategory.setDetail("Item Class", () -> stack.getItem().getClass().getName());
                crashreportcategory.setDetail("Item ID", Item.getId(stack.getItem()));
                crashreportcategory.setDetail("Item data", stack.getDamageValue());
                crashreportcategory.setDetail("Item name", () -> stack.getHoverName().getString());
                throw new ReportedException(crashreport);
            }
        }
    }

    /**
     * Prefers a matching stack that still has room, then the first empty slot; when neither
     * exists, the whole count is returned as leftover.
     */
    private int addResource(Inventory inventory, ItemStack stack) {
        int i = inventory.getSlotWithRemainingSpace(stack);
        if (i == -1) {
            i = inventory.getFreeSlot();
        }

        return i == -1 ? stack.getCount() : this.addResource(inventory, i, stack);
    }

    /**
     * Places as much of stack as the slot can take, capped by both the item's and the inventory's
     * maximum stack size, and returns the leftover count. Example: 20 incoming onto 50 of an item
     * that stacks to 64 gives j 14, the slot grows to 64 and 6 is returned.
     */
    private int addResource(Inventory inventory, int slotIndex, ItemStack stack) {
        int i = stack.getCount();
        ItemStack itemstack = inventory.getItem(slotIndex);
        // An empty slot first gets a zero-count copy so the caps below are measured against the
        // incoming item.
        if (itemstack.isEmpty()) {
            itemstack = stack.copy();
            itemstack.setCount(0);
            inventory.setItem(slotIndex, itemstack);
        }

        int j = i;
        if (i > itemstack.getMaxStackSize() - itemstack.getCount()) {
            j = itemstack.getMaxStackSize() - itemstack.getCount();
        }

        if (j > inventory.getMaxStackSize() - itemstack.getCount()) {
            j = inventory.getMaxStackSize() - itemstack.getCount();
        }

        // No room: the full count comes back unchanged, which ends the caller's retry loop.
        if (j == 0) {
            return i;
        } else {
            i -= j;
            itemstack.grow(j);
            itemstack.setPopTime(5);
            return i;
        }
    }
}
