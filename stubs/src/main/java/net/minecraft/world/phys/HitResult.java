// Stand-in for the game's class (stubs/): what the crosshair rests on.
package net.minecraft.world.phys;

public abstract class HitResult {
    public abstract HitResult.Type getType();

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
