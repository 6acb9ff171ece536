// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class Player {
    private final String name;
    private final int permissionLevel;

    protected Player(String name, int permissionLevel) {
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public Component getName() { return Component.literal(name); }

    /** Fixed for a name, as in offline mode. */
    public UUID getUUID() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

    public boolean hasPermissions(int level) { return permissionLevel >= level; }
}
