/*
 * Opens the access screen when the keybind is pressed. On each client tick it drains the queued
 * presses, asks the server for fresh data, and picks the admin screen or the player screen by
 * permission level.
 */
package com.dorlavia.perman;

import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = "perman", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public class ClientEvents {
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // The loop handles every queued press, but once a screen opens mc.screen is set, so later
        // presses in the same tick do nothing.
        while (Keybinds.OPEN_SCREEN != null && Keybinds.OPEN_SCREEN.consumeClick()) {
            net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
            if (mc.screen == null) {
                // Solicitar dados atualizados do servidor
                if (mc.getConnection() != null) {
                    mc.getConnection().send(new RequestSyncPacket());
                }
                
                // Verificar se é admin (OP level 2 ou superior)
                LocalPlayer player = mc.player;
                // This check only chooses which screen opens; the admin packet handlers repeat the
                // level-2 check on the server.
                if (player != null && player.hasPermissions(2)) {
                    ClientAccess.openAdminScreen();
                } else {
                    ClientAccess.openPlayerScreen();
                }
            }
        }
    }
}
