/*
 * Keeps the mod's persistent access state in one SavedData attached to the overworld: per-player
 * mod lists and a lock flag, which player holds each claimed mod, admin-written mod descriptions
 * and a cache of player names. get fetches or creates the shared instance. load rebuilds the four
 * maps from NBT and save writes them back under the same section keys, so the two must stay in
 * step. Callers change the public maps directly and must call setDirty afterwards, or the change
 * is not written when the world saves.
 */
package com.dorlavia.perman;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class AccessStorage extends SavedData {
    private static final String DATA_NAME = "perman_access_storage";

    /**
     * Always uses the overworld's data storage, so every dimension shares one instance.
     * computeIfAbsent reads it from disk through load the first time, or builds an empty one
     * through the constructor when no saved data exists.
     */
    public static AccessStorage get(MinecraftServer server) {
        ServerLevel overworld = server.getLevel(ServerLevel.OVERWORLD);
        return overworld.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(AccessStorage::new, AccessStorage::load, null),
                DATA_NAME
        );
    }

    public static AccessStorage load(CompoundTag tag, HolderLookup.Provider lookup) {
        AccessStorage s = new AccessStorage();
        CompoundTag players = tag.getCompound("players");
        for (String k : players.getAllKeys()) {
            // UUID.fromString throws on a malformed key, which aborts the whole load.
            UUID id = UUID.fromString(k);
            CompoundTag p = players.getCompound(k);
            PlayerAccessData d = new PlayerAccessData();
            // Reads only string entries; getList with TAG_STRING gives an empty list when "mods"
            // is missing or holds another type.
            net.minecraft.nbt.ListTag list = p.getList("mods", net.minecraft.nbt.Tag.TAG_STRING);
            for (net.minecraft.nbt.Tag t : list) {
                d.mods.add(t.getAsString());
            }
            d.locked = p.getBoolean("locked");
            s.data.put(id, d);
        }
        
        // Carregar mods reclamados
        CompoundTag claimed = tag.getCompound("claimedMods");
        // Each entry maps a mod id to its owner's UUID stored as a string, the reverse of how save
        // writes it.
        for (String mod : claimed.getAllKeys()) {
            s.claimedMods.put(mod, UUID.fromString(claimed.getString(mod)));
        }
        
        // Carregar descrições
        CompoundTag descriptions = tag.getCompound("modDescriptions");
        for (String mod : descriptions.getAllKeys()) {
            s.modDescriptions.put(mod, descriptions.getString(mod));
        }
        
        // Carregar nomes dos jogadores
        CompoundTag names = tag.getCompound("playerNames");
        for (String uuid : names.getAllKeys()) {
            s.playerNames.put(UUID.fromString(uuid), names.getString(uuid));
        }
        
        return s;
    }

    /**
     * Per-player records keyed by UUID, filled lazily through get(UUID).
     */
    public Map<UUID, PlayerAccessData> data = new HashMap<>();
    public Map<String, UUID> claimedMods = new HashMap<>(); // Mod -> Dono
    public Map<String, String> modDescriptions = new HashMap<>(); // Descrições
    public Map<UUID, String> playerNames = new HashMap<>(); // Cache de nomes

    /**
     * Creates and stores an empty record for an unknown player, so even a read-only lookup adds an
     * entry that the next save writes.
     */
    public PlayerAccessData get(UUID id) {
        return data.computeIfAbsent(id, k -> new PlayerAccessData());
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider lookup) {
        // Writes each player as a compound keyed by the UUID string, holding a "mods" string list
        // and a "locked" flag, which is the shape load expects.
        CompoundTag players = new CompoundTag();
        for (Map.Entry<UUID, PlayerAccessData> e : data.entrySet()) {
            CompoundTag p = new CompoundTag();
            net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
            e.getValue().mods.forEach((m) -> list.add(net.minecraft.nbt.StringTag.valueOf(m)));
            p.put("mods", list);
            p.putBoolean("locked", e.getValue().locked);
            players.put(e.getKey().toString(), p);
        }
        tag.put("players", players);
        
        CompoundTag claimed = new CompoundTag();
        claimedMods.forEach((k, v) -> claimed.putString(k, v.toString()));
        tag.put("claimedMods", claimed);
        
        CompoundTag descriptions = new CompoundTag();
        modDescriptions.forEach(descriptions::putString);
        tag.put("modDescriptions", descriptions);
        
        CompoundTag names = new CompoundTag();
        playerNames.forEach((uuid, name) -> names.putString(uuid.toString(), name));
        tag.put("playerNames", names);
        
        return tag;
    }
}
