// Stand-in for NeoForge's class of the same name, for the stand-in game in stubs/.
package net.neoforged.fml;

import java.util.List;

import net.neoforged.neoforgespi.language.IModInfo;

public class ModList {
    private static ModList instance;
    private final List<IModInfo> mods;

    public ModList(List<IModInfo> mods) {
        this.mods = mods;
        instance = this;
    }

    public static ModList get() { return instance; }

    public List<IModInfo> getMods() { return mods; }

    public boolean isLoaded(String modId) { return mods.stream().anyMatch(m -> m.getModId().equals(modId)); }
}
