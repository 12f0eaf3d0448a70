/*
 * Holds one player's side of a two-player trade. It has 36 player-inventory slots, then 9 editable
 * offer slots at trade indices 36-44, then 9 locked slots at indices 45-53 that show the partner's
 * offer. Each broadcastChanges copies this player's player1Trade into the partner's open TradeMenu
 * as its player2Trade, and clears the local ready flag if the partner's offer no longer fits. On
 * the server it also unreadies both sides and sends each of them a TradePacket when this offer
 * changed since the previous call. Finally, the server closes the menu and its screen when no
 * partner can be found or the partner has disconnected.
 */
package com.normevel.playertrade.inventory;

import com.normevel.playertrade.PlayerTradeMenus;
import com.normevel.playertrade.PlayerTradePackets;
import com.normevel.playertrade.handler.TradeEventHandler;
import com.normevel.playertrade.message.TradePacket;

import net.minecraft.CrashReport;
import net.minecraft.CrashReportCategory;
import net.minecraft.ReportedException;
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

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class TradeMenu extends AbstractContainerMenu {

    /**
     * thePlayer is fixed at construction. receivingPlayer may be looked up again in
     * broadcastChanges, or be set by the partner's menu.
     */
    protected final Player thePlayer;
    private Player receivingPlayer;

    /**
     * Creates the Trade Container on the server side when a player opens the Trading Inventory
     *
     * @param windowID The Window ID of the Inventory. The Client and Server must be the same
     */
    public static TradeMenu createContainerServerSide(int windowID, Inventory playerInventory)
    {
        InventoryTrade tradeInventory = InventoryTrade.createForServerSideContainer();
        return new TradeMenu(windowID, playerInventory, tradeInventory);
    }

    /**
     * Creates the Trade Container on the client side when a player opens the Trading Inventory
     *
     * @param windowID The Window ID of the Inventory. The Client and Server must be the same
     */
    public static TradeMenu createContainerClientSide(int windowID, Inventory playerInventory, FriendlyByteBuf extraData)
    {
        // The extra data buffer is not read.
        InventoryTrade tradeInventory = InventoryTrade.createForClientSideContainer();
        return new TradeMenu(windowID, playerInventory, tradeInventory);
    }

    /**
     * lastTickInventory stays null until the first checkIfInventoryHasChanged call, so that first
     * call always reports no change.
     */
    public InventoryTrade tradeInventory = null;
    public InventoryTrade lastTickInventory = null;
    public boolean theReady;
    public boolean traderReady;

    private static final Logger LOGGER = LogManager.getLogger();

    //Layout: Player Main Inventory ==> Player Hotbar ==> Own Trade Inventory ==> Partner's Trade Inventory
    public TradeMenu(int windowID, Inventory playerInventory, InventoryTrade trade){

        super(PlayerTradeMenus.PLAYER_TRADE_MENU.get(), windowID);

        this.thePlayer = playerInventory.player;
        // The partner may be null at this point; the server side retries the lookup in
        // broadcastChanges.
        this.receivingPlayer = TradeEventHandler.getTradePartner(this.thePlayer);
        this.tradeInventory = trade;

        this.theReady = false;
        this.traderReady = false;



        int i;

        for (i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 9; ++j)
            {
                // Rows 0-2 map to player inventory indices 9-35 and become menu slots 0-26. For
                // example, i=0, j=0 is inventory index 9, drawn at (8,84).
                this.addSlot(new Slot(playerInventory, j + (i + 1) * 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (i = 0; i < 9; ++i)
        {
            // Hotbar indices 0-8 become menu slots 27-35.
            this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
        }

        for (i = 0; i < 3; ++i)   //Own Offer Indexes
        {
            for (int j = 0; j < 3; ++j)
            {
                // The own offer uses trade indices 36-44, which are also menu slots 36-44.
                this.addSlot(new Slot(trade, 36 + j + i * 3, 17 + j * 18, 17 + i * 18));
            }
        }

        for (i = 0; i < 3; ++i)   //Partner's Offer Indexes (locked)
        {
            for (int j = 0; j < 3; ++j)
            {
                // The partner's offer uses trade indices 45-53 as menu slots 45-53, held in
                // SlotLocked.
                this.addSlot(new SlotLocked(trade, 45 + j + i * 3, 107 + j * 18, 17 + i * 18));
            }
        }
    }

    //On Container Closed - Return offered Items to the Player and Reset Slots
    @Override
    public void removed(@NotNull Player playerIn)
    {
        super.removed(playerIn);

        // Only the own-offer indices 36-44 are emptied and given back to the closing player, and
        // what does not fit is dropped; the partner's displayed offer is left in place.
        for (int i = 36; i < 45; ++i)
        {
            ItemStack itemstack = this.tradeInventory.removeItemNoUpdate(i);

            if(itemstack != ItemStack.EMPTY)
            {
                playerIn.getInventory().placeItemBackInInventory(itemstack);
            }
        }

        this.tradeInventory.setItem(36, ItemStack.EMPTY);
    }

    @Override
    public void broadcastChanges()
    {
        super.broadcastChanges();

        if(this.receivingPlayer != null)
        {
            // Syncing happens only while the partner's open menu is also a TradeMenu.
            if (this.receivingPlayer.containerMenu instanceof TradeMenu tradeCon)
            {
                // Update on Change
                if(shouldUpdate())
                {
                    // This assigns the list reference rather than copying it, so afterwards the
                    // partner's player2Trade is the same list object as this player's
                    // player1Trade. The partner is also pointed back at this player before its own
                    // broadcast runs.
                    tradeCon.tradeInventory.player2Trade = this.tradeInventory.player1Trade;
                    tradeCon.receivingPlayer = thePlayer;
                    tradeCon.broadcastChanges();
                }

                // Check if items can fit still
                if(!canTradeFit())
                {
                    // This clears only the local flag, and no packet is sent for it here.
                    this.theReady = false;
                }

                if(this.thePlayer instanceof ServerPlayer pLocalServerPlayer && this.receivingPlayer instanceof ServerPlayer pTraderServerPlayer)
                {
                    // checkIfInventoryHasChanged also takes a new snapshot. It must therefore run
                    // once per broadcast, because a second call would compare against the fresh
                    // snapshot and find no change.
                    if(checkIfInventoryHasChanged())
                    {
                        // Unready both players
                        this.theReady = false;
                        tradeCon.theReady = false;

                        // Each packet carries the recipient's UUID, the recipient's own flag and
                        // then the other player's flag. This is the same own-then-partner order
                        // that GuiTrade sends.
                        PlayerTradePackets.sendTo(new TradePacket(pLocalServerPlayer.getUUID(), this.theReady, tradeCon.theReady), pLocalServerPlayer);
                        PlayerTradePackets.sendTo(new TradePacket(pTraderServerPlayer.getUUID(), tradeCon.theReady, this.theReady), pTraderServerPlayer);

                    }
                }
            }
        }

        if(!this.thePlayer.level().isClientSide)
        {

            if(this.receivingPlayer == null)
            {
                this.receivingPlayer = TradeEventHandler.getTradePartner(this.thePlayer);
            }

            // With a trade inventory present but still no partner after the retry, the trade is
            // closed at once.
            if(this.tradeInventory != null && this.receivingPlayer == null)
            {
                ((ServerPlayer)this.thePlayer).closeContainer();
                return;
            }

            ServerPlayer receivingServerPlayer = (ServerPlayer) this.receivingPlayer;

            // Also closes the menu when the partner's network connection is no longer open.
            if(receivingServerPlayer != null && !receivingServerPlayer.connection.getConnection().isConnected())
            {
                ((ServerPlayer)this.thePlayer).closeContainer();
            }
        }
    }

    //Check to sync trade inventory
    public boolean shouldUpdate()
    {
        // Precondition: the partner's open menu must be a TradeMenu, otherwise this cast throws.
        // broadcastChanges checks that before calling. The loop uses this side's list size as the
        // bound for both lists.
        TradeMenu tradeCon = ((TradeMenu)this.receivingPlayer.containerMenu);

        // Same number of items so compare
        for (int i = 0; i < this.tradeInventory.player1Trade.size(); i++)
        {
            if(!ItemStack.matches(tradeCon.tradeInventory.player2Trade.get(i), this.tradeInventory.player1Trade.get(i)))
            {
                return true;
            }
        }

        return false;
    }

    //Check if Players Traded Items will fit in Inventory
    public boolean canTradeFit()
    {
        // Reports true when there is no trade inventory.
        boolean canFit = true;

        if (this.tradeInventory != null)
        {
            //Create a temporary inventory to test items
            Inventory tempInventory = new Inventory(this.thePlayer);

            copyInventoryOnto(tempInventory, this.thePlayer.getInventory());  //Copy Player Inv to temp

            // Test if the partner's offered items fit into this player's inventory
            for (ItemStack stack : tradeInventory.player2Trade)
            {
                if(stack != ItemStack.EMPTY && stack.getCount() > 0)
                {
                    // Each stack is copied first because add shrinks the count of the stack it is
                    // given.
                    if (!add(tempInventory, stack.copy()))
                        canFit = false;
                }
            }
        }

        return canFit;
    }

    //Check whether this player's offer changed since the last check
    public boolean checkIfInventoryHasChanged()
    {
        boolean returnValue = false;

        if(this.tradeInventory != null && this.lastTickInventory != null)
        {
            // Same number of items so compare
            for (int i = 0; i < this.tradeInventory.player1Trade.size(); i++)
            {
                if(!ItemStack.matches(this.lastTickInventory.player1Trade.get(i), this.tradeInventory.player1Trade.get(i)))
                {
                    returnValue = true;
                    break;
                }
            }
        }

        // The snapshot is replaced on every call, so each check compares against the state at the
        // previous call.
        this.lastTickInventory = new InventoryTrade();
        copyTradeInventoryOnto(this.lastTickInventory, this.tradeInventory);

        return returnValue;
    }

    private void copyTradeInventoryOnto(InventoryTrade newInv, InventoryTrade oldInv)
    {
        for (int i = 0; i < 9; i++)
        {
            int idx = i+36;

            if(oldInv.getItem(idx) != ItemStack.EMPTY)
                newInv.setItem(idx, oldInv.getItem(idx).copy());
            else
                newInv.setItem(idx, ItemStack.EMPTY);
        }
    }

    private void copyInventoryOnto(Inventory newInv, Inventory oldInv)
    {
        // The bound is the full container size, so the copy covers every slot the temporary
        // inventory has.
        for (int i = 0; i < newInv.getContainerSize(); i++)
        {
            if(oldInv.getItem(i) != ItemStack.EMPTY)
                newInv.setItem(i, oldInv.getItem(i).copy());
            else
                newInv.setItem(i, ItemStack.EMPTY);
        }

        // Copying the selected index keeps the simulated inventory's state the same as the real
        // one for the stacking lookups.
        newInv.selected = oldInv.selected;
    }

    @Override
    public void clicked(int slotId, int clickedButton, ClickType mode, Player player)
    {
        super.clicked(slotId, clickedButton, mode, player);
    }

    //Closeable when they want to no matter the distance
    public boolean stillValid(@NotNull Player player){ return true; }

    //On Shift Click of a Slot
    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex)
    {
        ItemStack itemstack = ItemStack.EMPTY;
        Slot slot = this.getSlot(slotIndex);
        if (slot != null && slot.hasItem())
        {
            ItemStack itemstack1 = slot.getItem();
            itemstack = itemstack1.copy();
            // Menu slots 0-35 are the player's inventory; the end index of moveItemStackTo is
            // exclusive, so the target is slots 36-53.
            if (slotIndex <= 35)
            {
                //When Moving out of Player Inventory, Any Slot
                if (!this.moveItemStackTo(itemstack1, 36, 54, false))
                {
                    return ItemStack.EMPTY;
                }
            }
            else if (slotIndex <= 68 && slotIndex >= 36)
            {
                //When Moving out of Trade Inv move to Player Inv
                if (!this.moveItemStackTo(itemstack1, 0, 36, false))
                {
                    return ItemStack.EMPTY;
                }
            }

            if (itemstack1.getCount() == 0)
            {
                slot.set(ItemStack.EMPTY);
            }
            else
            {
                slot.setChanged();
            }

            // An unchanged count means nothing moved, and returning EMPTY tells the base
            // shift-click logic to stop.
            if (itemstack1.getCount() == itemstack.getCount())
            {
                return ItemStack.EMPTY;
            }

            slot.onTake(player, itemstack1);
        }

        return itemstack;
    }

    /**
     * Adds an item stack to the inventory, returns false if it is impossible.
     */
    public boolean add(Inventory inventory, ItemStack stack)
    {
        // A slot of -1 means any slot that can take the stack.
        return this.add(inventory, -1, stack);
    }

    /**
     * This function stores as many items of an ItemStack as possible in a matching slot, returns true if any of
     * the ItemStack could be stored
     */
    public boolean add(Inventory inventory, int slot, ItemStack stack)
    {
        if (stack.isEmpty())
        {
            return false;
        }
        else
        {
            try
            {
                int i;

                // Damaged stacks never merge with others: the whole stack goes into one free slot
                // or is refused.
                if (stack.isDamaged())
                {
                    if (slot == -1)
                    {
                        slot = inventory.getFreeSlot();
                    }

                    if (slot >= 0)
                    {
                        inventory.items.set(slot, stack.copy());
                        inventory.items.get(slot).setPopTime(5);
                        stack.setCount(0);
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
                else
                {
                    // The loop repeats while each pass places something. For example, 100 items
                    // with a max of 64 and a held stack of 60: the first pass adds 4 (leaving 96),
                    // the next fills a free slot with 64 (leaving 32), and the last places 32
                    // (leaving 0).
                    do
                    {
                        i = stack.getCount();

                        if (slot == -1)
                        {
                            stack.setCount(this.addResource(inventory, stack));
                        }
                        else
                        {
                            stack.setCount(this.addResource(inventory, slot, stack));
                        }
                    }
                    while (!stack.isEmpty() && stack.getCount() < i);

                    // Returns true when at least one item was placed, even if some remain in the
                    // stack.
                    return stack.getCount() < i;
                }
            }
            catch (Throwable throwable)
            {
                // Any failure is rethrown as a crash report listing the item's registry name,
                // class, id, damage and name.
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

    private int addResource(Inventory inventory, ItemStack stack)
    {
        // An existing stack with room is preferred, then an empty slot. If neither exists, the
        // count comes back unchanged.
        int i = inventory.getSlotWithRemainingSpace(stack);

        if (i == -1)
        {
            i = inventory.getFreeSlot();
        }

        return i == -1 ? stack.getCount() : this.addResource(inventory, i, stack);
    }

    private int addResource(Inventory inventory, int slot, ItemStack stack)
    {
        int i = stack.getCount();
        ItemStack itemstack = inventory.getItem(slot);

        if (itemstack.isEmpty())
        {
            // An empty slot first receives a zero-count copy, so the limits below use this item's
            // maximum stack size.
            itemstack = stack.copy();
            itemstack.setCount(0);
            inventory.setItem(slot, itemstack);
        }

        int j = i;

        // The amount moved is capped by both the item's and the inventory's stack limits. For
        // example, 10 items into a slot holding 60 of a 64 maximum moves 4 and returns 6.
        if (i > itemstack.getMaxStackSize() - itemstack.getCount())
        {
            j = itemstack.getMaxStackSize() - itemstack.getCount();
        }

        if (j > inventory.getMaxStackSize() - itemstack.getCount())
        {
            j = inventory.getMaxStackSize() - itemstack.getCount();
        }

        if (j == 0)
        {
            // A zero move returns the count unchanged, which ends the caller's loop.
            return i;
        }
        else
        {
            i = i - j;
            itemstack.grow(j);
            itemstack.setPopTime(5);
            return i;
        }
    }
}
