/*
 * Static helpers that replace the current client screen with a new admin screen or player screen.
 */
package com.dorlavia.perman;

public class ClientAccess {
    public static void openAdminScreen() {
        net.minecraft.client.Minecraft.getInstance().setScreen(new AdminScreen());
    }
    
    public static void openPlayerScreen() {
        net.minecraft.client.Minecraft.getInstance().setScreen(new PlayerScreen());
    }
}
