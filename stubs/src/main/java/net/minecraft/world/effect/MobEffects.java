// Stand-in for the game's class (stubs/): the effects that the program gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SPEED = Holder.direct(new MobEffect("minecraft:speed"));
    public static final Holder<MobEffect> SLOW_FALLING = Holder.direct(new MobEffect("minecraft:slow_falling"));
}
