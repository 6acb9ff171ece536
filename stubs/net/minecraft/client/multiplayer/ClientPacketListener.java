// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/: the link between the client and
// the integrated server, in one thread.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketListener {
    private final LocalPlayer localPlayer;
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(LocalPlayer localPlayer, ServerPlayer serverPlayer) {
        this.localPlayer = localPlayer;
        this.serverPlayer = serverPlayer;
    }

    public ServerPlayer serverPlayer() { return serverPlayer; }

    public void send(CustomPacketPayload payload) { deliver(true, payload); }

    private void deliver(boolean toServer, CustomPacketPayload payload) {
        PayloadRegistrar.deliver(toServer, payload, new IPayloadContext() {
            public Player player() { return toServer ? serverPlayer : localPlayer; }

            public void reply(CustomPacketPayload answer) { deliver(!toServer, answer); }

            // Runs the task at once; NeoForge queues it onto the main thread.
            public void enqueueWork(Runnable task) { task.run(); }
        });
    }
}
