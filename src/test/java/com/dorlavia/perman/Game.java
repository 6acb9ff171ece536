package com.dorlavia.perman;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.main.Main;

/**
 * Plays the stand-in game on a game folder: each step is a typed command, or code run between two commands.
 */
class Game {
    static String play(Path gameDir, String mods, Object... steps) throws Exception {
        List<String> args = new ArrayList<>(List.of("--gameDir", gameDir.toString()));
        // Each space-separated word becomes one mod id.
        args.addAll(List.of(mods.split(" ")));
        Iterator<Object> it = List.of(steps).iterator();
        BufferedReader in = new BufferedReader(new StringReader("")) {
            @Override
            public String readLine() {
                while (it.hasNext()) {
                    Object step = it.next();
                    if (step instanceof Runnable r) r.run();
                    else return (String) step;
                }
                // Running out of steps ends input, and Main then stops the server and returns.
                return null;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Main.run(args.toArray(String[]::new), in, new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }
}
