// Stand-in game for Minecraft 1.21.1 with NeoForge, which cannot be had here: one process with a client and an
// integrated server, that loads the mods on the class path and is played from typed commands (see README.md).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforgespi.language.IModInfo;

public class Main {
    private static final String USAGE = "usage: login NAME [op] | key K | click N | type N [TEXT] | hover N | craft MOD:ITEM | restart | quit";

    private final Minecraft minecraft = new Minecraft();
    private final Path gameDir;
    private final PrintStream out;
    private MinecraftServer server;
    private String playerName;
    private int permissionLevel;
    private int mouseX = -1, mouseY = -1;
    private int chatShown;

    private Main(Path gameDir, PrintStream out) {
        this.gameDir = gameDir;
        this.out = out;
    }

    /**
     * Minecraft's Main.main starts the windowed client. This one only wires standard input and
     * output into run.
     */
    public static void main(String[] args) throws Exception {
        run(args, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    /** Arguments: [--gameDir DIR] then the ids of the other installed mods. */
    public static void run(String[] args, BufferedReader in, PrintStream out) throws Exception {
        // The event bus logs through log4j; the game's log4j setup is not part of this stand-in.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        List<String> mods = new ArrayList<>(List.of(args));
        Path gameDir = Path.of("run");
        if (mods.size() > 1 && mods.get(0).equals("--gameDir")) {
            gameDir = Path.of(mods.get(1));
            mods = mods.subList(2, mods.size());
        }
        Main game = new Main(gameDir, out);
        ModLoader.load(gameDir, mods, game.minecraft.keyMappings);
        out.println("Mods: " + String.join(", ", ModList.get().getMods().stream().map(IModInfo::getModId).toList()));
        game.server = new MinecraftServer(gameDir);
        // Where the real client runs a render loop, this reads one command per line until end of
        // input or quit. An IllegalArgumentException prints the usage line, and the screen and new
        // chat are printed after every line.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                game.command(line.trim().split("\\s+", 3));
            } catch (IllegalArgumentException e) {
                out.println(USAGE);
            }
            game.print();
        }
        game.server.stopServer();
    }

    private void command(String[] words) {
        switch (words[0]) {
            case "login" -> {
                playerName = arg(words, 1);
                // op gives permission level 4 and a plain login gives 0, where the real server
                // takes levels from its operator list.
                permissionLevel = words.length > 2 && words[2].equals("op") ? 4 : 0;
                join();
            }
            case "key" -> {
                int key = Character.toUpperCase(arg(words, 1).charAt(0));
                minecraft.keyMappings.stream().filter(k -> k.matches(key)).forEach(KeyMapping::click);
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            }
            case "click", "hover" -> {
                AbstractWidget widget = widget(words);
                // Clicks and hovers pick a widget by its index and point at its centre, in place
                // of Minecraft's real mouse coordinates.
                mouseX = widget.x + widget.width / 2;
                mouseY = widget.y + widget.height / 2;
                if (words[0].equals("click")) widget.onClick();
            }
            case "type" -> {
                if (!(widget(words) instanceof EditBox box)) throw new IllegalArgumentException();
                box.setValue(words.length > 2 ? words[2] : "");
            }
            case "craft" -> {
                ResourceLocation id = ResourceLocation.parse(arg(words, 1));
                if (minecraft.getConnection() == null || !ModList.get().isLoaded(id.getNamespace())) throw new IllegalArgumentException();
                Item item = BuiltInRegistries.ITEM.get(id);
                // An unknown item is registered on demand, which Minecraft's item registry, frozen
                // after startup, would refuse.
                ItemStack stack = new ItemStack(item != null ? item : BuiltInRegistries.ITEM.register(id, new Item()), 1);
                NeoForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(minecraft.getConnection().serverPlayer(), stack));
                out.println("crafted " + id + " x" + stack.getCount());
            }
            case "restart" -> {
                server.stopServer();
                server = new MinecraftServer(gameDir);
                if (playerName != null) join();
            }
            default -> throw new IllegalArgumentException();
        }
    }

    private void join() {
        LocalPlayer player = new LocalPlayer(playerName, permissionLevel);
        minecraft.join(player, new ClientPacketListener(player, new ServerPlayer(server, playerName, permissionLevel)));
    }

    private static String arg(String[] words, int index) {
        if (words.length <= index) throw new IllegalArgumentException();
        return words[index];
    }

    /** A bad number throws NumberFormatException, an IllegalArgumentException. */
    private AbstractWidget widget(String[] words) {
        int n = Integer.parseInt(arg(words, 1));
        if (minecraft.screen == null || n < 0 || n >= minecraft.screen.children().size()) throw new IllegalArgumentException();
        return minecraft.screen.children().get(n);
    }

    private void print() {
        if (minecraft.screen != null) {
            show("== " + minecraft.screen.getTitle().getString());
            List<AbstractWidget> widgets = minecraft.screen.children();
            for (int i = 0; i < widgets.size(); i++) {
                AbstractWidget widget = widgets.get(i);
                String value = widget instanceof EditBox box ? ": [" + box.getValue() + "]" : "";
                show("[" + i + "] " + widget.getMessage().getString() + value + (widget.active ? "" : " [off]"));
            }
            GuiGraphics graphics = new GuiGraphics();
            minecraft.screen.render(graphics, mouseX, mouseY, 0);
            graphics.drawn.forEach(this::show);
        }
        while (chatShown < minecraft.chat.size()) {
            show("[chat] " + minecraft.chat.get(chatShown++));
        }
    }

    /** Without the § colour codes. */
    private void show(String text) {
        out.println(text.replaceAll("§.", ""));
    }
}
