// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, String name, int permissionLevel) {
        super(name, permissionLevel);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    /** Shown in the chat of the one client. */
    public void sendSystemMessage(Component message) { Minecraft.getInstance().chat.add(message.getString()); }
}
