// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/: a server with only the overworld,
// whose data lives in <gameDir>/world/data.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    private final ServerLevel overworld;

    public MinecraftServer(Path gameDir) {
        overworld = new ServerLevel(new DimensionDataStorage(gameDir.resolve("world").resolve("data")));
    }

    public ServerLevel getLevel(ResourceLocation dimension) { return ServerLevel.OVERWORLD.equals(dimension) ? overworld : null; }

    /** Saves the data marked dirty. */
    public void stopServer() { overworld.getDataStorage().save(); }
}
