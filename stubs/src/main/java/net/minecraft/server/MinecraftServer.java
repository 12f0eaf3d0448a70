// Stand-in for the game's class (stubs/): the server's world, players and commands.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Level overworld = new Level(false, this);
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();

    public Level overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }
}
