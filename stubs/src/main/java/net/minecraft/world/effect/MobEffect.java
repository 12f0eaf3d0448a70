// Stand-in for the game's class (stubs/): an effect type, known by its id.
package net.minecraft.world.effect;

public record MobEffect(String id) {
}
