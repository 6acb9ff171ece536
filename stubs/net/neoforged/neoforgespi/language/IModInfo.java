// Stand-in for NeoForge's class of the same name, for the stand-in game in stubs/.
package net.neoforged.neoforgespi.language;

public interface IModInfo {
    String getModId();
}
