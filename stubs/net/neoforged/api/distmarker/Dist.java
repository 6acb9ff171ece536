// Stand-in for NeoForge's class of the same name, for the stand-in game in stubs/.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
