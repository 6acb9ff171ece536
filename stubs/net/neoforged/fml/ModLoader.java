// Stand-in for NeoForge's mod loading, for the stand-in game in stubs/: reads each META-INF/neoforge.mods.toml on the
// class path, constructs each @Mod class found beside it, registers the @EventBusSubscriber classes and posts the
// registration events on each mod's bus.
package net.neoforged.fml;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforgespi.language.IModInfo;

public class ModLoader {
    /** otherMods stand for the other jars in mods/. */
    public static void load(Path gameDir, List<String> otherMods, List<KeyMapping> keyMappings) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        Files.createDirectories(gameDir.resolve("config"));
        List<String> ids = new ArrayList<>(List.of("minecraft", "neoforge"));
        Map<String, ModContainer> containers = new LinkedHashMap<>();
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            for (Config mod : TomlFormat.instance().createParser().parse(url).<List<Config>>get("mods")) {
                String id = mod.get("modId");
                ids.add(id);
                containers.put(id, new ModContainer(id, gameDir.resolve("config")));
            }
            Path root = Path.of(url.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
        }
        ids.addAll(otherMods);
        new ModList(ids.stream().<IModInfo>map(id -> () -> id).toList());

        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null) {
                ModLoadingContext.get().activeContainer = containers.get(mod.value());
                // Only a public no-argument constructor is used, where NeoForge can also pass the
                // mod's event bus, container or dist to the constructor.
                c.getConstructor().newInstance();
            }
        }
        ModLoadingContext.get().activeContainer = null;
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            // Subscribers are registered as on a client only, so a class limited to the dedicated
            // server is skipped.
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? containers.get(subscriber.modid()).getEventBus() : NeoForge.EVENT_BUS).register(c);
            }
        }
        for (ModContainer container : containers.values()) {
            container.getEventBus().post(new RegisterPayloadHandlersEvent());
            container.getEventBus().post(new RegisterKeyMappingsEvent(keyMappings));
        }
    }
}
