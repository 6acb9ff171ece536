// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

    /** "tech:gear", or "gear" for minecraft:gear. */
    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        // The game's parse checks the characters and throws; this one never does.
        return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    public String getNamespace() { return namespace; }

    @Override
    public String toString() { return namespace + ":" + path; }
}
