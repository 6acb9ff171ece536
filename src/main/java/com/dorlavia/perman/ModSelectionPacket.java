/*
 * Sent from client to server to replace the sender's chosen mods. The handler first frees every
 * claim the sender holds on its current mods and clears its list. It then claims requested mods up
 * to the configured MAX_MODS, skipping mods claimed by another player and mods on the free list.
 * Claims in AccessStorage.claimedMods and the player's own list are updated together, so each mod
 * the player adds is also recorded under that player in claimedMods.
 */
package com.dorlavia.perman;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ModSelectionPacket(Set<String> mods) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ModSelectionPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("perman", "mod_selection"));
    public static final StreamCodec<FriendlyByteBuf, ModSelectionPacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> {
                // Writes a count and then each id; the decoder reads exactly that many strings.
                buf.writeInt(msg.mods.size());
                msg.mods.forEach(buf::writeUtf);
            },
            buf -> {
                int size = buf.readInt();
                // Duplicate ids collapse into one entry on decode.
                Set<String> mods = new HashSet<>();
                for (int i = 0; i < size; i++) {
                    mods.add(buf.readUtf());
                }
                return new ModSelectionPacket(mods);
            }
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer player) {
                AccessStorage storage = AccessStorage.get(player.getServer());
                PlayerAccessData playerData = storage.get(player.getUUID());
                
                // Liberar mods antigos
                Set<String> oldMods = new HashSet<>(playerData.mods);
                for (String oldMod : oldMods) {
                    // Only claims held by this sender are released; a mod in the list but claimed
                    // by someone else keeps that claim.
                    if (storage.claimedMods.containsKey(oldMod) && storage.claimedMods.get(oldMod).equals(player.getUUID())) {
                        storage.claimedMods.remove(oldMod);
                    }
                }
                // The old list is cleared before the new one is built, so the request replaces it
                // instead of adding to it.
                playerData.mods.clear();

                int maxMods = PerManConfig.MAX_MODS.get();
                int addedCount = 0;

                // A HashSet has no defined iteration order, so when more mods are requested than
                // the limit allows, which ones are kept is not predictable. With a limit of 2 and
                // {a, b, c} where b is claimed by another player, a and c are taken, because
                // skipped mods do not count toward the limit.
                for (String mod : mods) {
                    // A limit of 0 or less adds nothing, which leaves the player with no mods.
                    if (addedCount >= maxMods) break;
                    
                    // Verificar se já está reclamado por outro
                    if (storage.claimedMods.containsKey(mod) && !storage.claimedMods.get(mod).equals(player.getUUID())) {
                        continue;
                    }
                    
                    // Verificar se não é um mod gratuito
                    if (PerManConfig.FREE_MODS.get().contains(mod)) {
                        // Free mods are never claimed, since CraftBlocker already lets everyone
                        // craft them.
                        continue;
                    }

                    storage.claimedMods.put(mod, player.getUUID());
                    playerData.mods.add(mod);
                    addedCount++;
                }
                
                storage.setDirty();
                // This message is sent even when nothing was added.
                player.sendSystemMessage(Component.literal("§aSeleção atualizada!"));
            }
        });
    }
}
