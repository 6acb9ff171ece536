// Stand-in for NeoForge's class of the same name, for the stand-in game in stubs/: keeps each payload's codec and
// handler by direction, and delivers a payload by encoding it, decoding it and calling the receiving side's handler.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<ResourceLocation, Handler<?>> TO_SERVER = new HashMap<>();
    private static final Map<ResourceLocation, Handler<?>> TO_CLIENT = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type.id(), new Handler<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type.id(), new Handler<>(codec, handler));
        return this;
    }

    public static void deliver(boolean toServer, CustomPacketPayload payload, IPayloadContext context) {
        Handler<?> handler = (toServer ? TO_SERVER : TO_CLIENT).get(payload.type().id());
        if (handler == null) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to go to the " + (toServer ? "server" : "client"));
        }
        handler.receive(payload, context);
    }

    private record Handler<T extends CustomPacketPayload>(StreamCodec<FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        void receive(CustomPacketPayload payload, IPayloadContext context) {
            // The round trip runs in the sender's thread with no connection between the sides, so
            // the handler is called before deliver returns.
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            codec.encode(buf, (T) payload);
            handler.handle(codec.decode(buf), context);
        }
    }
}
