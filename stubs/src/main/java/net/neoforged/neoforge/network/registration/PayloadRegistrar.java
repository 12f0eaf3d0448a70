// Stand-in for the loader's class (stubs/): keeps each payload type's codec and handler, and delivers payloads in-process.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<ResourceLocation, Registration<?>> PAYLOADS = new ConcurrentHashMap<>();

    /**
     * The version string is ignored here, whereas NeoForge checks it against the other side's.
     */
    public PayloadRegistrar(String version) {
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        PAYLOADS.put(type.id(), new Registration<>(codec, handler, false));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        PAYLOADS.put(type.id(), new Registration<>(codec, handler, true));
        return this;
    }

    /** Encodes the payload with its codec, decodes it, and hands it to the handler with the receiver as player(). */
    public static void deliver(CustomPacketPayload payload, PacketFlow flow, Player receiver) {
        Registration<?> registration = PAYLOADS.get(payload.type().id());
        if (registration == null || flow == PacketFlow.CLIENTBOUND && !registration.toClient)
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for " + flow);
        registration.deliver(payload, flow, receiver);
    }

    private record Registration<T extends CustomPacketPayload>(StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler, boolean toClient) {
        @SuppressWarnings("unchecked")
        void deliver(CustomPacketPayload payload, PacketFlow flow, Player receiver) {
            FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
            codec.encode(buffer, (T) payload);
            handler.handle(codec.decode(buffer), new Context(receiver, flow));
        }
    }

    private record Context(Player player, PacketFlow flow) implements IPayloadContext {
        /**
         * Runs the task at once on the calling thread, unlike NeoForge, which queues it for the
         * game's main thread; a throw becomes a failed future.
         */
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            try {
                task.run();
                return CompletableFuture.completedFuture(null);
            } catch (Throwable failure) {
                return CompletableFuture.failedFuture(failure);
            }
        }
    }
}
