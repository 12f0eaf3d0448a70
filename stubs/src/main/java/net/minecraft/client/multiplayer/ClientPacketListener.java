// Stand-in for the game's class (stubs/): the client's end of its connection.
package net.minecraft.client.multiplayer;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ClientPacketListener {
    private final Minecraft minecraft;
    private final Connection connection;

    public ClientPacketListener(Minecraft minecraft, Connection connection) {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    public void send(CustomPacketPayload payload) {
        connection.send(payload, PacketFlow.SERVERBOUND);
    }

    /** The server's end, for the clicks and closes that the client sends. */
    public ServerGamePacketListenerImpl server() {
        return connection.player.connection;
    }

    /** The server opened a menu: builds the client's copy from its type and shows the screen registered for it. */
    public void handleOpenScreen(AbstractContainerMenu serverMenu, Component title) {
        AbstractContainerMenu menu = serverMenu.getType().create(serverMenu.containerId, minecraft.player.getInventory(), new FriendlyByteBuf(Unpooled.buffer()));
        minecraft.player.containerMenu = menu;
        serverMenu.remoteMenu = menu;
        serverMenu.sendAllDataToRemote();
        minecraft.setScreen(MenuScreens.create(serverMenu.getType(), menu, minecraft.player.getInventory(), title));
    }

    public void handleContainerClose() {
        minecraft.setScreen(null);
        minecraft.player.containerMenu = null;
    }
}
