// Stand-in for the game's class (stubs/): a player with an inventory and an open menu.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final String name;
    /** The open menu; null while none is open. */
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, UUID uuid, String name) {
        super(level, uuid);
        this.name = name;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public String getScoreboardName() {
        return name;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.getItem(40);
    }

    public void closeContainer() {
        containerMenu = null;
    }
}
