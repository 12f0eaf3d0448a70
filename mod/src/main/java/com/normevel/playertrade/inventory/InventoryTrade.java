/*
 * Presents two nine-slot lists, one per side of a trade, as one 18-slot container. Every
 * index-based accessor first subtracts 36, so callers use indices 36–44 for player1Trade and 45–53
 * for player2Trade, matching how the trade menu numbers these slots after the 36 player inventory
 * slots. The lists are public and the menu reads and reassigns them directly, and both factory
 * methods just build a new empty instance.
 */
package com.normevel.playertrade.inventory;

import com.normevel.playertrade.PlayerTradeMod;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Nameable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryTrade implements Container, Nameable {

    /**
     * The local player's offer.
     */
    public NonNullList<ItemStack> player1Trade = NonNullList.withSize(9, ItemStack.EMPTY);
    /**
     * The partner's offer; the menu replaces this reference with the partner's player1Trade list,
     * so two containers can end up sharing one list object.
     */
    public NonNullList<ItemStack> player2Trade = NonNullList.withSize(9, ItemStack.EMPTY);

    @Override
    public boolean isEmpty() {
        return player1Trade.stream().allMatch(ItemStack::isEmpty) && player2Trade.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public boolean canPlaceItem(int index, ItemStack stack) {
        return true;
    }

    @Override
    public void clearContent() {
        for (int i = 0; i < player1Trade.size(); i++) {
            player1Trade.set(i, ItemStack.EMPTY);
        }
        for (int i = 0; i < player2Trade.size(); i++) {
            player2Trade.set(i, ItemStack.EMPTY);
        }
    }

    @Override
    public int getContainerSize() {
        // Although the size is 18, valid caller indices are 36–53 because of the shift in
        // adjustIndex.
        return 9 + 9;
    }

    @Override
    public ItemStack getItem(int index) {
        // Example: index 47 becomes 11, which is at least 9, so it reads player2Trade[2]; an index
        // outside 36–53 falls outside both lists.
        index = adjustIndex(index);
        NonNullList<ItemStack> tradeTemp = player1Trade;
        if (index >= tradeTemp.size()) {
            index -= tradeTemp.size();
            tradeTemp = player2Trade;
        }
        return tradeTemp.get(index);
    }

    @Override
    public ItemStack removeItem(int index, int amount) {
        index = adjustIndex(index);
        NonNullList<ItemStack> tradeTemp = player1Trade;
        if (index >= tradeTemp.size()) {
            index -= tradeTemp.size();
            tradeTemp = player2Trade;
        }
        // Identity check: only the shared EMPTY instance is skipped, and any other stack goes to
        // ContainerHelper, which splits off up to amount items.
        if (tradeTemp.get(index) != ItemStack.EMPTY) {
            return ContainerHelper.removeItem(tradeTemp, index, amount);
        }
        return ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItemNoUpdate(int index) {
        index = adjustIndex(index);
        NonNullList<ItemStack> tradeTemp = player1Trade;
        if (index >= tradeTemp.size()) {
            index -= tradeTemp.size();
            tradeTemp = player2Trade;
        }
        if (tradeTemp.get(index) != ItemStack.EMPTY) {
            // takeItem hands back the whole stack and leaves EMPTY in its place.
            return ContainerHelper.takeItem(tradeTemp, index);
        }
        return ItemStack.EMPTY;
    }

    @Override
    public void setItem(int index, ItemStack stack) {
        index = adjustIndex(index);
        NonNullList<ItemStack> tradeTemp = player1Trade;
        if (index >= tradeTemp.size()) {
            index -= tradeTemp.size();
            tradeTemp = player2Trade;
        }
        tradeTemp.set(index, stack);
    }

    // Trade slots are indexed after the 36 player inventory slots
    private int adjustIndex(int index) {
        return index - 36;
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    public static InventoryTrade createForServerSideContainer() {
        return new InventoryTrade();
    }

    public static InventoryTrade createForClientSideContainer() {
        return new InventoryTrade();
    }

    @Override
    public Component getName() {
        return MutableComponent.create(PlayerTradeMod.translatable("playertrade.trade", "Trade"));
    }

}
