// Stand-in for NeoForge's class of the same name, for the stand-in game in stubs/.
package net.neoforged.fml;

import java.nio.file.Path;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Path configDir;
    private final IEventBus eventBus = BusBuilder.builder().build();

    ModContainer(String modId, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
    }

    public IEventBus getEventBus() { return eventBus; }

    /** Loads <gameDir>/config/MODID-TYPE.toml at once. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        spec.load(configDir.resolve(modId + "-" + type.name().toLowerCase() + ".toml"));
    }
}
