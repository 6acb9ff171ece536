/*
 * Sent from client to server by an admin to set or clear one mod's description in AccessStorage.
 * The codec writes the mod id and then the description, and reads them back in that same order, so
 * both sides must change together. The handler applies the change on the server thread and marks
 * the storage dirty.
 */
package com.dorlavia.perman;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record AdminUpdateDescriptionPacket(String modId, String description) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<AdminUpdateDescriptionPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("perman", "admin_update_desc"));
    public static final StreamCodec<FriendlyByteBuf, AdminUpdateDescriptionPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> { buf.writeUtf(msg.modId); buf.writeUtf(msg.description); },
            buf -> new AdminUpdateDescriptionPacket(buf.readUtf(), buf.readUtf())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Requests from players below permission level 2 are dropped without a reply.
            if (ctx.player() instanceof ServerPlayer player && player.hasPermissions(2)) {
                AccessStorage storage = AccessStorage.get(player.getServer());
                // An empty description deletes the entry instead of storing "", so clearing the
                // box in AdminScreen and saving removes the description.
                if (description.isEmpty()) {
                    storage.modDescriptions.remove(modId);
                } else {
                    storage.modDescriptions.put(modId, description);
                }
                storage.setDirty();
            }
        });
    }
}
