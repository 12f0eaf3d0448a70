/*
 * Carries a trade request between two players and, on the server, starts a trade between the
 * sender and the named target. The codec writes and reads both UUIDs as strings in the same order.
 * The server handler runs on the main thread through enqueueWork, looks both players up in the
 * player list and hands them to TradeEventHandler.
 */
package com.normevel.playertrade.message;

import com.normevel.playertrade.handler.TradeEventHandler;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class RequestPacket implements CustomPacketPayload {
    private static final Logger LOGGER = LogManager.getLogger();
    public static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("playertrade", "trade_request");
    public static final Type<RequestPacket> TYPE = new Type<>(ID);

    public final UUID initiatingPlayer;
    public final UUID targetPlayer;
    /**
     * Encoding and decoding must keep the same field order: the initiating UUID first, then the
     * target UUID, each in its string form.
     */
    public static StreamCodec<FriendlyByteBuf, RequestPacket> CODEC = StreamCodec.ofMember(
            (packet, buf) -> packet.write(buf),
            (buf) -> new RequestPacket(buf)
    );
    public RequestPacket(UUID initiatingPlayer, UUID targetPlayer) {
        this.initiatingPlayer = initiatingPlayer;
        this.targetPlayer = targetPlayer;
    }

    /**
     * Reads up to Short.MAX_VALUE characters per UUID; UUID.fromString throws on text that is not
     * a valid UUID, so a malformed payload fails to decode.
     */
    public RequestPacket(FriendlyByteBuf buf) {
        this(
                UUID.fromString(buf.readUtf(Short.MAX_VALUE)),
                UUID.fromString(buf.readUtf(Short.MAX_VALUE))
        );
    }



    public void write(FriendlyByteBuf buf) {
        buf.writeUtf(initiatingPlayer.toString());
        buf.writeUtf(targetPlayer.toString());
    }

    public static void handleServer(RequestPacket pkt, IPayloadContext context) {
        context.enqueueWork(() -> {
            MinecraftServer server = context.player().getServer();
            // The requester is taken from the connection the packet arrived on, not from the
            // packet's initiatingPlayer field.
            ServerPlayer client = server.getPlayerList().getPlayer(context.player().getUUID());
            ServerPlayer target = server.getPlayerList().getPlayer(pkt.targetPlayer);

            // If either lookup returns null because that player is not in the player list, the
            // request is dropped without a reply.
            if (client != null && target != null) {
                TradeEventHandler.initiateTrade(client, target);
            }
        }).exceptionally(e -> {
            // Any exception from the queued work ends here, and only a fixed message is logged;
            // the exception itself is not recorded.
            LOGGER.error("Request Packet failed on Serverside!!!");
            return null;
        });
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
