// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(String name, int permissionLevel) { super(name, permissionLevel); }
}
