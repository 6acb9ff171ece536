// Stand-in for Minecraft's NBT tag type, for the stand-in game in stubs/: tags are saved with Java serialization.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
    int TAG_STRING = 8;

    String getAsString();
}
