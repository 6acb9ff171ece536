// Stand-in for NeoForge's class of the same name, for the stand-in game in stubs/.
package net.neoforged.neoforge.client.settings;

/**
 * NeoForge also has UNIVERSAL and GUI.
 */
public enum KeyConflictContext { IN_GAME }
