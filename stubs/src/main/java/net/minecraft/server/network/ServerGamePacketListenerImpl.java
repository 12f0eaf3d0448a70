// Stand-in for the game's class (stubs/): the server's end of a player's connection.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    private final Connection connection;

    public ServerGamePacketListenerImpl(Connection connection, ServerPlayer player) {
        this.connection = connection;
        this.player = player;
    }

    public Connection getConnection() {
        return connection;
    }

    public void send(CustomPacketPayload payload) {
        connection.send(payload, PacketFlow.CLIENTBOUND);
    }

    /** A slot click from the client: applied to the open menu, then its changes are sent. */
    public void handleContainerClick(int containerId, int slotId, int button, ClickType clickType) {
        if (player.containerMenu == null || player.containerMenu.containerId != containerId)
            throw new IllegalStateException(player.getScoreboardName() + " has no open menu " + containerId);
        player.containerMenu.clicked(slotId, button, clickType, player);
        player.containerMenu.broadcastChanges();
    }

    public void handleContainerClose() {
        player.doCloseContainer();
    }
}
