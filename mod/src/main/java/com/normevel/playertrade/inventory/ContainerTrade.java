/*
 * Handles the slots for a two-player trade: the player's inventory, nine offer slots this player
 * can edit, and nine locked slots that show the partner's offer. Each sync pass copies this
 * player's offer into the partner's open ContainerTrade as their incoming offer. It also clears
 * this player's ready flag when the incoming offer would not fit their inventory. On the server it
 * closes the screen once the partner is gone or disconnected. Closing the container gives the nine
 * offered stacks back to the player.
 */
package com.normevel.playertrade.inventory;

import com.normevel.playertrade.handler.TradeEventHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class ContainerTrade extends Container
{

    protected final EntityPlayer thePlayer;
    /**
     * Looked up at construction and again on each server sync pass while null; a partner also
     * overwrites it when pushing their offer here.
     */
    private EntityPlayer receivingPlayer;
    public InventoryTrade tradeInventory = null;
    /**
     * Set false at construction and cleared again by the sync pass whenever the incoming offer
     * cannot fit.
     */
    public boolean theReady;
    public boolean traderReady;

    public ContainerTrade(InventoryPlayer par1InventoryPlayer, InventoryTrade trade)
    {
        thePlayer = par1InventoryPlayer.field_70458_d;
        receivingPlayer = TradeEventHandler.getTradePartner(thePlayer);

        tradeInventory = trade;
        theReady = false;
        traderReady = false;
        
        // Container slots 0-26 map to inventory indices 9-35 in three rows, e.g. i=1, j=2 gives
        // index 20 at x=44, y=102; slots 27-35 are the hotbar, indices 0-8.
        int i;
        for (i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 9; ++j)
            {
                func_75146_a(new Slot(par1InventoryPlayer, j + (i + 1) * 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (i = 0; i < 9; ++i)
        {
            func_75146_a(new Slot(par1InventoryPlayer, i, 8 + i * 18, 142));
        }
        
        // Container slots 36-44 are this player's offer, trade indices 0-8; container slots 45-53
        // are trade indices 9-17, held in SlotLocked for the partner's side.
        for  (i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                func_75146_a(new Slot (trade, j + i  * 3, 17+ j * 18, 17 + i * 18));
            }
        }
        
        for  (i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                func_75146_a(new SlotLocked(trade, 9 + j + i  * 3, 107 + j * 18, 17 + i * 18));
            }
        }
        
    }
    
    @Override
    public void func_75134_a(EntityPlayer playerIn)
    {
        super.func_75134_a(playerIn);
        // Takes out each of the first nine trade stacks, which make up this player's offer, and
        // adds every non-empty one to the player's inventory; the empty test compares against the
        // shared empty stack by reference.
        for (int i=0; i<9; i++) {
            ItemStack itemstack = this.tradeInventory.func_70304_b(i);
            
            if (itemstack != ItemStack.field_190927_a)
            {
                playerIn.field_71071_by.func_70441_a(itemstack);
            }
            
        }
        tradeInventory.func_70299_a(0, ItemStack.field_190927_a);
    }
    
    @Override
    public void func_75142_b()
    {  
        super.func_75142_b();
        // Runs only while the partner is viewing a trade container, because the cast below and
        // shouldUpdate both depend on it.
        if (receivingPlayer != null && receivingPlayer.field_71070_bA instanceof ContainerTrade) {
            ContainerTrade tradeCon = (ContainerTrade) this.receivingPlayer.field_71070_bA;
            
                if (shouldUpdate()) { //only resend inventory if any trade changes have occured
                    tradeCon.tradeInventory.player2Trade = this.tradeInventory.player1Trade;
                    // The partner's own pass then compares its offer against this side's copy, so
                    // the back-and-forth stops once both copies match.
                    tradeCon.receivingPlayer = this.thePlayer; 
                    tradeCon.func_75142_b();
                }
                
                if (!canTradeFit()) {
                    this.theReady = false; //automatically unReady
                    
                }
                
        }
        
        // Logical server only; a missing partner, or a partner whose network connection is no
        // longer open, closes this player's screen.
        if (!thePlayer.field_70170_p.field_72995_K) { //if on server
            if (receivingPlayer==null)
                receivingPlayer = TradeEventHandler.getTradePartner(thePlayer);
            if (tradeInventory != null && receivingPlayer==null) {
                thePlayer.func_71053_j(); //if either player spontaneously leaves the trade
            } else {
                EntityPlayerMP recPlayMP = (EntityPlayerMP) receivingPlayer;
                if (recPlayMP != null && !recPlayMP.field_71135_a.field_147371_a.func_150724_d()) {
                    thePlayer.func_71053_j();
                }
            }
        }

    }
    
    /**
     * Needs receivingPlayer to be non-null with a ContainerTrade open, as the cast assumes;
     * returns true at the first index where the partner's incoming list differs from this outgoing
     * list.
     */
    public boolean shouldUpdate() { //determines whether the partner's copy of this trade differs from ours
        ContainerTrade tradeCon = (ContainerTrade) receivingPlayer.field_71070_bA;
        boolean noUpdate = true;
        for (int i=0; i < tradeInventory.player1Trade.size(); i++) {
            if (!ItemStack.func_77989_b(tradeCon.tradeInventory.player2Trade.get(i), tradeInventory.player1Trade.get(i))) {
               noUpdate = false;
               break;
            }
         }
        return !noUpdate;
    }
    
    /**
     * Adds copies of the partner's offered stacks to a scratch copy of the player's inventory, so
     * neither real list changes. For example, a full inventory plus one offered stack that merges
     * nowhere makes the add fail and returns false. A null trade inventory counts as fitting.
     */
    public boolean canTradeFit() { //determine if full trade stackset will fit in inventory space (primary way to check for trade confirm prevention)
        boolean canFit = true;
        if (this.tradeInventory != null) {
            InventoryPlayer tempInventory = new InventoryPlayer(null);
            copyInventoryOnto(tempInventory, thePlayer.field_71071_by);
            NonNullList<ItemStack> insertStacks = this.tradeInventory.player2Trade;
            for (ItemStack stack : insertStacks) {
               if (stack != ItemStack.field_190927_a) {
                   if (stack.func_190916_E() > 0 && !tempInventory.func_70441_a(stack.func_77946_l())) {
                       canFit = false;
                   }
               }
            }
        }
        return canFit;
    }
    
    /**
     * Copies each slot up to the new inventory's size, plus field_70461_c, so the simulated adds
     * see the same layout.
     */
    private void copyInventoryOnto(InventoryPlayer newInv, InventoryPlayer oldInv) {
        for (int i = 0; i < newInv.func_70302_i_(); i++) {
           if (oldInv.func_70301_a(i) != ItemStack.field_190927_a) {
               newInv.func_70299_a(i, oldInv.func_70301_a(i).func_77946_l());
           } else {
               newInv.func_70299_a(i, ItemStack.field_190927_a);
            }
        }
        newInv.field_70461_c = oldInv.field_70461_c;
    }

    @Override
    public ItemStack func_184996_a(int slotId, int clickedButton, ClickType mode, EntityPlayer player) {
        return super.func_184996_a(slotId, clickedButton, mode, player);
    }
    
    /**
     * Always true, so the container is never closed by this check; the sync pass decides when to
     * close instead.
     */
    public boolean func_75145_c(EntityPlayer par1EntityPlayer)
    {
        return true;
    }

    /**
     * Called to transfer a stack from one inventory to the other eg. when shift clicking.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer par1EntityPlayer, int par2)
    {
        
        ItemStack itemstack = ItemStack.field_190927_a;
        Slot slot = (Slot)this.field_75151_b.get(par2);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack itemstack1 = slot.func_75211_c();
            itemstack = itemstack1.func_77946_l();

            // Container slots 0-35 are the inventory and hotbar, so their stacks merge toward the
            // trade slots from 36; slots 36-68 merge back into main inventory slots 0-26 only.
            if (par2 <= 35)
            {
               
                if (!this.func_75135_a(itemstack1, 36, 54, false))
                {
                    return ItemStack.field_190927_a;
                }
            }
            else if (par2 <= 68 && par2 >= 36)
            {
                if (!this.func_75135_a(itemstack1, 0, 27, false))
                {
                    return ItemStack.field_190927_a;
                }
            }


            // Clears the slot if the merge used up the whole stack; otherwise marks it changed.
            if (itemstack1.func_190916_E() == 0)
            {
                slot.func_75215_d(ItemStack.field_190927_a);
            }
            else
            {
                slot.func_75218_e();
            }

            // An unchanged count means nothing moved, so the empty stack is returned to end the
            // shift-click.
            if (itemstack1.func_190916_E() == itemstack.func_190916_E())
            {
                return ItemStack.field_190927_a;
            }

            slot.func_190901_a(par1EntityPlayer, itemstack1);
        }

        return itemstack;
    }
}
