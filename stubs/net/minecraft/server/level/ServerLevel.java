// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel {
    public static final ResourceLocation OVERWORLD = ResourceLocation.fromNamespaceAndPath("minecraft", "overworld");

    private final DimensionDataStorage dataStorage;

    public ServerLevel(DimensionDataStorage dataStorage) { this.dataStorage = dataStorage; }

    public DimensionDataStorage getDataStorage() { return dataStorage; }
}
