// Stand-in for NeoForge's class of the same name, for the stand-in game in stubs/.
package net.neoforged.fml;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    ModContainer activeContainer;

    public static ModLoadingContext get() { return INSTANCE; }

    public ModContainer getActiveContainer() { return activeContainer; }
}
