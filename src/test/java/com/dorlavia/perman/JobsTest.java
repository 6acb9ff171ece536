/*
 * Plays whole sessions through Game.play. Asserts check printed screens and chat, craft counts,
 * the saved config file and ClientData. Later play calls in a test reuse the same temporary folder
 * and rely on what earlier calls saved there.
 */
package com.dorlavia.perman;

import static com.dorlavia.perman.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job played in the stand-in game with the mods farm, magic and tech installed. Player screen: 0 farm, 1 magic,
 * 2 tech, 3 Confirmar, 4 Sair. Admin screen: 1 Max Mods, 2 Descrição, 3 Salvar Descrição, then Toggle/Desc/Lib for
 * farm (4-6), magic (7-9) and tech (10-12), 13 Salvar Config, 14 Sair.
 */
class JobsTest {
    static final String MODS = "tech magic farm";

    @TempDir
    Path dir;

    /**
     * Takes everything from the last "== " header on: the most recent screen and whatever followed
     * it. If no screen was printed, lastIndexOf gives -1 and substring throws.
     */
    static String lastScreen(String out) {
        return out.substring(out.lastIndexOf("== "));
    }

    @Test
    void openSyncsOwnersByNameAndOpensTheScreenForTheRank() throws Exception {
        // ana ticks tech and confirms. bob, an operator, then gets the admin screen from the same
        // key, with tech shown locked under ana's name.
        String out = play(dir, MODS, "login ana", "key p", "click 2", "click 3", "login bob op", "key p");
        assertTrue(out.contains("== Seleção de Mods"));
        assertTrue(lastScreen(out).startsWith("== Permission Manager - Administrador"));
        assertTrue(lastScreen(out).contains("[BLOQ] tech (ana)"));
        // The owner is a name, not a UUID, because ana's own sync request stored her name.
        assertEquals(Map.of("tech", "ana"), ClientData.modOwners);
    }

    @Test
    void choosingModsClaimsThemUpToTheLimit() throws Exception {
        // Twelve ids are sorted ignoring case and shown ten at a time, with an arrow at 10. Clicks
        // 0-3 fill the limit of four, so b03 at 4 stays unticked, and click 10 scrolls.
        String out = play(dir, "b10 a01 A02 b02 b03 b04 b05 b06 b07 b08 b09 b01", "login ana", "key p", "click 0", "click 1", "click 2", "click 3", "click 4", "click 10");
        assertTrue(out.contains("[0] ✓ a01\n[1] ✓ A02\n[2] ✓ b01\n[3] ✓ b02\n[4]   b03\n"));
        assertTrue(out.contains("(4/4)"));
        // The last ten of twelve start at b01, and the arrow flips to point up.
        assertTrue(lastScreen(out).startsWith("== Seleção de Mods\n[0] ✓ b01\n"), "↓ shows the last ten");
        assertTrue(lastScreen(out).contains("[9]   b10\n[10] ↑\n"));

        // farm is ticked twice and ends off. Confirmar opens the summary, whose button 0 returns
        // to the list.
        out = play(dir, MODS, "login ana", "key p", "click 0", "click 1", "click 2", "click 0", "click 3", "click 0");
        assertTrue(out.contains("[chat] Seleção atualizada!\n"));
        assertTrue(out.contains("Seus Mods Escolhidos:"));
        assertTrue(out.contains("- magic") && out.contains("- tech"));
        assertTrue(lastScreen(out).contains("[1] ✓ magic\n[2] ✓ tech\n"), "Trocar Mods goes back");
        assertTrue(lastScreen(out).contains("(2/4)"));
        assertFalse(out.contains("Admin\n"));
    }

    @Test
    void craftingFollowsSelectionFreeModsAndMinecraft() throws Exception {
        Path config = dir.resolve("config/perman-common.toml");
        Files.createDirectories(config.getParent());
        // With farm free, the player list omits it, so click 1 is tech and click 2 is Confirmar.
        Files.writeString(config, "[general]\nmaxMods = 4\nfreeMods = [\"farm\"]\n");
        String out = play(dir, MODS, "login ana", "key p", "click 1", "click 2", "click 1",
                "craft tech:gear", "craft magic:wand", "craft farm:hoe", "craft minecraft:stick");
        // Claimed tech, free farm and minecraft items stay at one, while unclaimed magic drops to
        // zero.
        assertTrue(out.contains("crafted tech:gear x1"));
        assertTrue(out.contains("crafted magic:wand x0\n[chat] Você não tem acesso ao mod: magic"));
        assertTrue(out.contains("crafted farm:hoe x1"));
        assertTrue(out.contains("crafted minecraft:stick x1"));
    }

    @Test
    void adminSavesLimitAndFreeModsToTheConfig() throws Exception {
        // Click 4 frees farm and box 1 gets "x". Because that is not a number, Salvar Config saves
        // nothing.
        String out = play(dir, MODS, "login bob op", "key p", "click 4", "type 1 x", "click 13");
        assertTrue(lastScreen(out).contains("[4] [LIVRE] farm"), "not a number: the screen stays");
        assertFalse(Files.readString(dir.resolve("config/perman-common.toml")).contains("farm"));

        out = play(dir, MODS, "login bob op", "key p", "click 4", "type 1 2", "click 13", "login ana", "key p");
        String file = Files.readString(dir.resolve("config/perman-common.toml"));
        assertTrue(file.contains("maxMods = 2") && file.contains("freeMods = [\"farm\"]"), file);
        assertTrue(lastScreen(out).contains("[0]   magic\n[1]   tech\n[2] Confirmar"));
        assertTrue(lastScreen(out).contains("(0/2)"));
    }

    @Test
    void descriptionsAreStoredShownAndRemoved() throws Exception {
        // Click 11 edits tech, box 2 takes the text and click 3 saves it. ana then hovers over
        // tech.
        String out = play(dir, MODS, "login bob op", "key p", "click 11", "type 2 Máquinas e engrenagens", "click 3",
                "login ana", "key p", "hover 2");
        assertTrue(out.contains("Editando: tech"));
        assertTrue(lastScreen(out).contains("tooltip: Máquinas e engrenagens"));

        // An empty description removes the entry instead of storing it.
        play(dir, MODS, "login bob op", "key p", "click 11", "type 2", "click 3", "login ana", "key p");
        assertEquals(Map.of(), ClientData.modDescriptions);
    }

    @Test
    void releaseFreesTheModForAnotherPlayer() throws Exception {
        String out = play(dir, MODS, "login ana", "key p", "click 2", "click 3", "login carl", "key p");
        assertTrue(lastScreen(out).contains("[2]   tech (ana) [off]"));

        // Click 12 releases tech. carl then claims and crafts it, and ana no longer can.
        out = play(dir, MODS, "login bob op", "key p", "click 12", "login carl", "key p", "click 2", "click 3", "craft tech:gear");
        assertTrue(out.contains("[chat] Mod 'tech' liberado!"));
        assertTrue(out.contains("crafted tech:gear x1"));
        out = play(dir, MODS, "login ana", "craft tech:gear", "key p");
        assertTrue(out.contains("crafted tech:gear x0"));
        assertEquals(Map.of("tech", "carl"), ClientData.modOwners);
    }

    @Test
    void restartKeepsClaimsDescriptionsAndNames() throws Exception {
        // restart rebuilds the server from the folder, and the claims, descriptions and names all
        // come back.
        String out = play(dir, MODS, "login ana", "key p", "click 2", "click 3",
                "login bob op", "key p", "click 11", "type 2 Máquinas", "click 3",
                "login ana", "restart", "craft tech:gear", "craft magic:wand", "login carl", "key p");
        assertTrue(out.contains("crafted tech:gear x1"));
        assertTrue(out.contains("crafted magic:wand x0"));
        assertEquals(Map.of("tech", "ana"), ClientData.modOwners);
        assertEquals(Map.of("tech", "Máquinas"), ClientData.modDescriptions);
    }

    @Test
    void screensSwitchAndClose() throws Exception {
        String out = play(dir, MODS, "login bob op", "key p", "click 0", "click 0", "click 14");
        String[] screens = out.split("== ");
        assertTrue(screens[1].startsWith("Permission Manager - Administrador"));
        assertTrue(screens[2].startsWith("Seleção de Mods\n[0] Admin\n"));
        assertTrue(screens[3].startsWith("Permission Manager - Administrador"));
        // Sair closes the screen, so no fourth screen is printed. The Mods line before the first
        // header fills index 0.
        assertEquals(4, screens.length, "Sair closes");
    }
}
