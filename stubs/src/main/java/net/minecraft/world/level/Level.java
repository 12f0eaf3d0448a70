// Stand-in for the game's class (stubs/): a world, on the server or on a client.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.border.WorldBorder;

public class Level {
    public final boolean isClientSide;
    private final MinecraftServer server;
    private final WorldBorder worldBorder = new WorldBorder();
    /** Stacks dropped into this world, where they lie; nothing picks them up. */
    public final List<ItemStack> droppedItems = new ArrayList<>();

    public Level(boolean isClientSide, MinecraftServer server) {
        this.isClientSide = isClientSide;
        this.server = server;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }
}
