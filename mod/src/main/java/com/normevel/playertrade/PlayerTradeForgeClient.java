/*
 * Polls the trade key on each client tick. When the player is looking at another player inside the
 * world border, it sends a RequestPacket to the server and then blocks further requests for 100
 * ticks.
 */
package com.normevel.playertrade;

import com.normevel.playertrade.handler.TradeKeyBinds;
import com.normevel.playertrade.message.RequestPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(value = Dist.CLIENT, modid = PlayerTradeMod.MODID)
public class PlayerTradeForgeClient {
    private static long tradeCooldown = 0L;

    @SubscribeEvent
    public static void clientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();

        // consumeClick takes one queued press per call, so several quick presses are drained over
        // successive ticks, and those inside the cooldown send nothing.
        if(TradeKeyBinds.INSTANCE.tradeKey.consumeClick()) {
            if(minecraft.player != null && minecraft.hitResult != null && minecraft.hitResult.getType() == HitResult.Type.ENTITY) {
                EntityHitResult entityHitResult = (EntityHitResult)(minecraft.hitResult);
                Entity entity = entityHitResult.getEntity();

                // Ignore targets outside the world border
                if(!minecraft.level.getWorldBorder().isWithinBounds(entity.blockPosition())) return;

                // Only players can be asked to trade, once per cooldown. The packet carries the
                // sender's UUID first, then the target's.
                if(entity instanceof Player target && tradeCooldown == 0L) {
                    minecraft.getConnection().send(new RequestPacket(minecraft.player.getUUID(), target.getUUID()));
                    // The cooldown is also decremented in this same tick, so 99 remains afterwards
                    // and the next request can go out 100 ticks later, about five seconds at 20
                    // ticks per second.
                    tradeCooldown = 100L;
                }
            }
        }

        // Clamped at zero so the cooldown never goes negative. The early return for an
        // out-of-bounds target also skips this tick's decrement.
        tradeCooldown = Math.max(0L, tradeCooldown - 1L);
    }
}
