// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM }
}
