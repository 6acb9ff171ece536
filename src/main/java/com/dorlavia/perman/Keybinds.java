/*
 * Declares the key that opens the access screen and registers it on the client mod event bus;
 * ClientEvents polls the same mapping each tick.
 */
package com.dorlavia.perman;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "perman", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class Keybinds {
    /**
     * Defaults to P and is active only in game, not while a screen is open; the name and category
     * are translation keys.
     */
    public static final KeyMapping OPEN_SCREEN = new KeyMapping(
        "key.perman.open",
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_P,
        "key.categories.perman"
    );

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(OPEN_SCREEN);
    }
}
