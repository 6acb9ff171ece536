package com.dorlavia.perman;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server request for the current owners and descriptions, answered with a SyncAccessDataPacket.
 */
public record RequestSyncPacket() implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<RequestSyncPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("perman", "request_sync"));
    /**
     * The payload carries no data: nothing is written, and every read yields a new empty request.
     */
    public static final StreamCodec<FriendlyByteBuf, RequestSyncPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> {},
            buf -> new RequestSyncPacket()
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Only a server-side player gets a reply; on the client side this does nothing.
            if (ctx.player() instanceof ServerPlayer player) {
                AccessStorage storage = AccessStorage.get(player.getServer());
                // Guardar o nome do jogador para mostrar como dono dos mods
                storage.playerNames.put(player.getUUID(), player.getName().getString());
                // Marks the storage to be saved, so the stored name survives a restart.
                storage.setDirty();

                // Donos por nome; um dono sem nome guardado aparece pelo UUID
                Map<String, String> owners = new HashMap<>();
                storage.claimedMods.forEach((mod, owner) -> owners.put(mod, storage.playerNames.getOrDefault(owner, owner.toString())));
                // Descriptions are copied, so later edits to storage don't change the packet
                // already built.
                ctx.reply(new SyncAccessDataPacket(owners, new HashMap<>(storage.modDescriptions)));
            }
        });
    }
}
