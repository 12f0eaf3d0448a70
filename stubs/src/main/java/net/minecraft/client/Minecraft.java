// Stand-in for the game's class (stubs/): one player's client, with no rendering of its own.
package net.minecraft.client;

import java.io.PrintStream;
import java.util.UUID;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    /** The client that the host is acting for, or delivering a payload to, at the moment. */
    public static Minecraft instance;
    public final ClientLevel level = new ClientLevel();
    public final LocalPlayer player;
    public final MultiPlayerGameMode gameMode;
    public HitResult hitResult;
    public Screen screen;
    private final PrintStream out;

    public Minecraft(String name, UUID uuid, Connection connection, PrintStream out) {
        ClientPacketListener listener = new ClientPacketListener(this, connection);
        this.player = new LocalPlayer(level, uuid, name, listener);
        this.gameMode = new MultiPlayerGameMode(listener);
        this.out = out;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ClientPacketListener getConnection() {
        return player.connection;
    }

    /** Shows a screen (sized 480x270), or none; prints a line when one opens or closes. */
    public void setScreen(Screen screen) {
        if (this.screen == null && screen == null)
            return;
        this.screen = screen;
        if (screen != null)
            screen.init(this, 480, 270);
        out.println(player.getScoreboardName() + ": screen " + (screen == null ? "closed" : "opened: " + screen.getTitle().getString()));
    }
}
