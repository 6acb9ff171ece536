/*
 * Sent from client to server by an admin to free a claimed mod. The handler removes the claim and
 * drops the mod from its owner's list, so CraftBlocker stops letting that owner craft its items.
 * The codec carries only the mod id as a UTF string.
 */
package com.dorlavia.perman;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record AdminReleaseModPacket(String modId) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<AdminReleaseModPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("perman", "admin_release"));
    public static final StreamCodec<FriendlyByteBuf, AdminReleaseModPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> buf.writeUtf(msg.modId),
            buf -> new AdminReleaseModPacket(buf.readUtf())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public void handle(IPayloadContext ctx) {
        // enqueueWork runs the change on the server's main thread, where AccessStorage is also
        // touched by crafting and selection.
        ctx.enqueueWork(() -> {
            // Senders below permission level 2 are ignored without a reply.
            if (ctx.player() instanceof ServerPlayer player && player.hasPermissions(2)) {
                AccessStorage storage = AccessStorage.get(player.getServer());
                // An id that has no claim does nothing and sends no message.
                if (storage.claimedMods.containsKey(modId)) {
                    UUID ownerId = storage.claimedMods.get(modId);
                    storage.claimedMods.remove(modId);
                    // storage.get makes an empty record if the owner has none, so this remove
                    // never works on null.
                    storage.get(ownerId).mods.remove(modId);
                    storage.setDirty();
                    player.sendSystemMessage(Component.literal("§aMod '" + modId + "' liberado!"));
                }
            }
        });
    }
}
