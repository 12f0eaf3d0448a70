// Stand-in for the game's class (stubs/): the player as its own client sees it.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;

    public LocalPlayer(ClientLevel level, UUID uuid, String name, ClientPacketListener connection) {
        super(level, uuid, name);
        this.connection = connection;
    }

    /** Tells the server that the screen is closed, then closes it here. */
    @Override
    public void closeContainer() {
        connection.server().handleContainerClose();
        connection.handleContainerClose();
    }
}
