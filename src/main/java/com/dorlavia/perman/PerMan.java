/*
 * Registers the config, then sets up networking, when the mod is loaded.
 */
package com.dorlavia.perman;

import net.neoforged.fml.common.Mod;

@Mod("perman")
public class PerMan {
    public PerMan() {
        PerManConfig.register();
        NetworkHandler.init();
    }
}
