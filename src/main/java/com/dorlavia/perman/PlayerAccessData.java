package com.dorlavia.perman;

import java.util.HashSet;
import java.util.Set;

/**
 * Mods chosen by one player, as kept in AccessStorage.
 */
public class PlayerAccessData {
    /**
     * Mod ids, one entry each; the order of choice is not kept.
     */
    public Set<String> mods = new HashSet<>();
    public boolean locked;
}
