// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public boolean matches(int keyCode) { return this.keyCode == keyCode; }

    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
