// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public String getAsString() { return toString(); }
}
