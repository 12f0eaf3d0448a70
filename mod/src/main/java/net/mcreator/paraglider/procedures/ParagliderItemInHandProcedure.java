/*
 * On the server only, gives a living entity slow falling on each call, plus speed while it is
 * airborne; each effect lasts one tick, so calls must repeat every tick.
 */
package net.mcreator.paraglider.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ParagliderItemInHandProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide())
			livingEntity.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 1, 1, false, false));
		if (!entity.onGround()) {
			if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide())
				livingEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 1, 1, false, false));
		}
	}
}
