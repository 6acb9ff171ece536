/*
 * Declares the common config with a general section holding maxMods (default 4, allowed 0–100) and
 * freeMods (a string list, empty by default), built once into SPEC by the static block.
 */
package com.dorlavia.perman;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class PerManConfig {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.IntValue MAX_MODS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> FREE_MODS;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        b.push("general");
        MAX_MODS = b.comment("Número máximo de mods que cada jogador pode selecionar").defineInRange("maxMods", 4, 0, 100);
        FREE_MODS = b.comment("Lista de IDs de mods que são livres para todos").defineListAllowEmpty(List.of("freeMods"), () -> new ArrayList<>(), o -> o instanceof String);
        b.pop();
        SPEC = b.build();
    }

    public static void register() {
        // Relies on ModLoadingContext having an active mod container at the moment this is called.
        ModLoadingContext.get().getActiveContainer().registerConfig(ModConfig.Type.COMMON, SPEC);
    }
}
