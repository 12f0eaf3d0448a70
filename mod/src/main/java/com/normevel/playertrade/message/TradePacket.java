/*
 * Synchronizes the ready toggle of a two-player trade and performs the item exchange once both
 * sides are ready. A client sends its wanted ready state, and the server handles it on its main
 * thread. It checks that both players have a TradeMenu open and updates the sender's flag only if
 * the trade fits. It then sends the pair of flags back to both players and calls completeTrade
 * when both flags are true. The flags live in the theReady field of each player's menu, so the two
 * menus together hold the trade state.
 */
package com.normevel.playertrade.message;

import com.normevel.playertrade.PlayerTradePackets;
import com.normevel.playertrade.handler.TradeEventHandler;
import com.normevel.playertrade.inventory.TradeMenu;

import java.util.UUID;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class TradePacket implements CustomPacketPayload {
    private static final Logger LOGGER = LogManager.getLogger();

    public static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("playertrade", "trade_complete");
    public static final Type<TradePacket> TYPE = new Type<>(ID);
    /**
     * p1 names the player the packet concerns, ready1 holds that player's state and ready2 the
     * partner's, as the server fills them in when it replies.
     */
    public final UUID p1;
    public final boolean ready1;
    public final boolean ready2;
    public static StreamCodec<FriendlyByteBuf, TradePacket> CODEC = StreamCodec.ofMember(
            (packet, buf) -> packet.write(buf),
            (buf) -> new TradePacket(buf)
    );

    public TradePacket(UUID p1, boolean ready1, boolean ready2) {

        this.p1 = p1;
        this.ready1 = ready1;
        this.ready2 = ready2;
    }

    /**
     * Reads the fields in the order write emits them: the UUID string first, then the two
     * booleans.
     */
    public TradePacket(FriendlyByteBuf buf) {
        this(
                UUID.fromString(buf.readUtf(Short.MAX_VALUE)),
                buf.readBoolean(),
                buf.readBoolean()
        );
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeUtf(p1.toString());
        buf.writeBoolean(ready1);
        buf.writeBoolean(ready2);
    }

    public static void handleServer(TradePacket pkt, IPayloadContext context) {
        context.enqueueWork(() -> {

            UUID clientFrom = context.player().getUUID();
            boolean ready1 = pkt.ready1;
            MinecraftServer server = context.player().getServer();
            Player found = server.getPlayerList().getPlayer(clientFrom);
            if (found instanceof ServerPlayer client) {
                ServerPlayer target = (ServerPlayer) TradeEventHandler.getTradePartner(client);
                if(target != null) {
                    // Both players must still have a TradeMenu open; otherwise the packet is
                    // ignored.
                    if(client.containerMenu instanceof TradeMenu con1 && target.containerMenu instanceof TradeMenu con2) {
                        // Only a real change of state is processed, so a repeated packet carrying
                        // the current flag gets no reply and triggers no completion.
                        if (TradeEventHandler.getTradePartner(client).getUUID().equals(target.getUUID()) && con1.theReady != ready1) {
                            // A player cannot become ready while canTradeFit fails. For example,
                            // with the current flag false, a request for true and no fit, the flag
                            // stays false, but both players are still sent the state.
                            if (con1.canTradeFit())
                                con1.theReady = ready1;
                            else
                                con1.theReady = false;
                            // Each reply puts the receiver's own flag in ready1 and the partner's
                            // in ready2, so one packet type serves both views.
                            PlayerTradePackets.sendTo(new TradePacket(clientFrom, con1.theReady, con2.theReady), client);
                            PlayerTradePackets.sendTo(new TradePacket(target.getUUID(), con2.theReady, con1.theReady), target);
                            if (con1.theReady && con2.theReady) {
                                completeTrade(client, target);
                            }
                        }

                    }
                }
            }
        }).exceptionally(e -> {
            LOGGER.error("Trade Packet failed on Serverside!!!");
            return null;
        });
    }

    public static void completeTrade(Player client, Player target) {
        TradeMenu con1 = ((TradeMenu) client.containerMenu);
        TradeMenu con2 = ((TradeMenu) target.containerMenu);

        // The offer lists are exchanged by reference, not copied; con2's player1Trade is read as
        // the target's own offer.
        NonNullList<ItemStack> player1Trade = con1.tradeInventory.player1Trade;
        NonNullList<ItemStack> player2Trade = con2.tradeInventory.player1Trade;

        con1.tradeInventory.player1Trade = player2Trade;
        con1.tradeInventory.player2Trade = player1Trade;
        con2.tradeInventory.player1Trade = player1Trade;
        con2.tradeInventory.player2Trade = player2Trade;

        // Broadcasting both menus sends the reassigned slots to each player before the client's
        // container is closed.
        con1.broadcastChanges();
        con2.broadcastChanges();

        client.closeContainer();
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
