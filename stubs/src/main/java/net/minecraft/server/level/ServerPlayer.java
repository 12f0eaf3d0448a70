// Stand-in for the game's class (stubs/): a player on the server, joined to its client in-process.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, UUID uuid, String name) {
        super(server.overworld(), uuid, name);
    }

    /** Closes any open menu, builds the new one, and has the client open its copy and screen. */
    public OptionalInt openMenu(MenuProvider provider) {
        if (containerMenu != null)
            closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null)
            return OptionalInt.empty();
        containerMenu = menu;
        if (connection.getConnection().isConnected())
            connection.getConnection().client.getConnection().handleOpenScreen(menu, provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }

    /** Closes the screen on the client and the menu on the server. */
    @Override
    public void closeContainer() {
        if (connection.getConnection().isConnected())
            connection.getConnection().client.getConnection().handleContainerClose();
        doCloseContainer();
    }

    /** Closes the menu on the server only. */
    public void doCloseContainer() {
        if (containerMenu != null)
            containerMenu.removed(this);
        containerMenu = null;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, getServer());
    }
}
