// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/: the one client, with no renderer.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final List<String> chat = new ArrayList<>();
    public LocalPlayer player;
    public Screen screen;
    private ClientPacketListener connection;

    public Minecraft() { instance = this; }

    public static Minecraft getInstance() { return instance; }

    public ClientPacketListener getConnection() { return connection; }

    public void join(LocalPlayer player, ClientPacketListener connection) {
        this.player = player;
        this.connection = connection;
        setScreen(null);
    }

    /** Screens open at 427x240: an 854x480 window at GUI scale 2. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }
}
