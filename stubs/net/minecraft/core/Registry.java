// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();

    /**
     * An unknown id gives null here; Minecraft's defaulted item registry gives air.
     */
    public T get(ResourceLocation id) { return byId.get(id); }

    public ResourceLocation getKey(T value) { return byValue.get(value); }

    public T register(ResourceLocation id, T value) {
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }
}
