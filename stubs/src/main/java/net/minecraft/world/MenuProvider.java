// Stand-in for the game's interface (stubs/): what ServerPlayer.openMenu builds a menu from.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
    Component getDisplayName();
}
