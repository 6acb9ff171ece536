// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/; a missing key reads as empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    public Set<String> getAllKeys() { return tags.keySet(); }

    public void put(String key, Tag tag) { tags.put(key, tag); }

    public void putString(String key, String value) { tags.put(key, StringTag.valueOf(value)); }

    /**
     * Stored as a string tag here, while Minecraft stores booleans as a byte tag.
     */
    public void putBoolean(String key, boolean value) { putString(key, String.valueOf(value)); }

    public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.value() : ""; }

    public boolean getBoolean(String key) { return Boolean.parseBoolean(getString(key)); }

    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag getList(String key, int type) { return tags.get(key) instanceof ListTag l ? l : new ListTag(); }

    @Override
    public String getAsString() { return tags.toString(); }
}
