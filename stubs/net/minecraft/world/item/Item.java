// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/.
package net.minecraft.world.item;

public class Item {}
