/*
 * Sends selection, release and description payloads straight to the server between commands, so
 * the server's own checks decide the outcome. Each scenario then presses the key again. The sync
 * reply that follows fills ClientData for the asserts.
 */
package com.dorlavia.perman;

import static com.dorlavia.perman.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * The server's rules, with payloads sent from the client as the screens send them.
 */
class RulesTest {
    static final String MODS = "tech magic farm wood";

    @TempDir
    Path dir;

    /**
     * Wrapped in a Runnable so Game.play runs it after the previous command. A player must have
     * logged in first, because the connection is null before any join.
     */
    static Runnable send(CustomPacketPayload payload) {
        return () -> Minecraft.getInstance().getConnection().send(payload);
    }

    @Test
    void selectionSkipsModsOfOthersAndFreeModsAndKeepsTheLimit() throws Exception {
        Path config = dir.resolve("config/perman-common.toml");
        Files.createDirectories(config.getParent());
        // With a limit of one and farm free, carl's request skips ana's tech and the free farm,
        // leaving only magic.
        Files.writeString(config, "[general]\nmaxMods = 1\nfreeMods = [\"farm\"]\n");
        play(dir, MODS, "login ana", "key p", send(new ModSelectionPacket(Set.of("tech"))),
                "login carl", send(new ModSelectionPacket(Set.of("tech", "farm", "magic"))), "key p");
        assertEquals(Map.of("tech", "ana", "magic", "carl"), ClientData.modOwners);

        // magic plus wood is over the limit, so only two claims remain and ana's tech is
        // untouched.
        play(dir, MODS, "login carl", send(new ModSelectionPacket(Set.of("magic", "wood"))), "key p");
        assertEquals(2, ClientData.modOwners.size());
        assertEquals("ana", ClientData.modOwners.get("tech"));
    }

    @Test
    void choosingAgainReleasesTheOldClaims() throws Exception {
        // The second selection replaces the first, so tech is released and farm is claimed.
        String out = play(dir, MODS, "login ana", send(new ModSelectionPacket(Set.of("tech", "magic"))),
                send(new ModSelectionPacket(Set.of("farm"))), "craft tech:gear", "craft farm:hoe", "key p");
        assertTrue(out.contains("crafted tech:gear x0") && out.contains("crafted farm:hoe x1"));
        assertEquals(Map.of("farm", "ana"), ClientData.modOwners);
    }

    @Test
    void nonOperatorsCannotReleaseOrDescribe() throws Exception {
        // carl is not an operator, so both admin payloads change nothing.
        play(dir, MODS, "login ana", "key p", send(new ModSelectionPacket(Set.of("tech"))), "login carl",
                send(new AdminReleaseModPacket("tech")), send(new AdminUpdateDescriptionPacket("tech", "x")), "key p");
        assertEquals(Map.of("tech", "ana"), ClientData.modOwners);
        assertEquals(Map.of(), ClientData.modDescriptions);
    }
}
