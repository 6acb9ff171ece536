// Stand-in for NeoForge's class of the same name, for the stand-in game in stubs/.
package net.neoforged.fml.config;

public class ModConfig {
    /**
     * NeoForge also defines CLIENT and SERVER.
     */
    public enum Type { COMMON }
}
