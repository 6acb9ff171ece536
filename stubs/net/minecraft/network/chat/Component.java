// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/.
package net.minecraft.network.chat;

public record Component(String getString) {
    public static Component literal(String text) { return new Component(text); }
}
