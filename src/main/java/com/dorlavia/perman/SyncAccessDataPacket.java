/*
 * Payload carrying two string maps, mod ID to owner name and mod ID to description, which the
 * handler stores in ClientData, where PlayerScreen reads them for row labels, disabled rows and
 * tooltips.
 */
package com.dorlavia.perman;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncAccessDataPacket(Map<String, String> modOwners, Map<String, String> modDescriptions) implements CustomPacketPayload {
    public static final Type<SyncAccessDataPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("perman", "sync_access"));
    /**
     * Each map is written as an int count followed by key/value UTF pairs, owners first; the
     * decoder must read them back in exactly this order or the fields shift.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncAccessDataPacket> STREAM_CODEC = StreamCodec.of((buf, msg) -> {
        buf.writeInt(msg.modOwners.size());
        msg.modOwners.forEach((k, v) -> { buf.writeUtf(k); buf.writeUtf(v); });
        buf.writeInt(msg.modDescriptions.size());
        msg.modDescriptions.forEach((k, v) -> { buf.writeUtf(k); buf.writeUtf(v); });
    }, buf -> {
        Map<String, String> owners = new HashMap<>();
        int size = buf.readInt();
        for (int i = 0; i < size; i++) owners.put(buf.readUtf(), buf.readUtf());
        Map<String, String> descs = new HashMap<>();
        size = buf.readInt();
        for (int i = 0; i < size; i++) descs.put(buf.readUtf(), buf.readUtf());
        return new SyncAccessDataPacket(owners, descs);
    });

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // enqueueWork runs the assignments on the main game thread, the same one that renders
            // PlayerScreen; each packet replaces both maps outright instead of merging into them.
            ClientData.modOwners = this.modOwners;
            ClientData.modDescriptions = this.modDescriptions;
        });
    }
}
