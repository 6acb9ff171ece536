// Stand-in for Minecraft's class of the same name, for the stand-in game in stubs/: NAME.dat holds the tag written by
// Java serialization instead of NBT.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dataDir;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dataDir) { this.dataDir = dataDir; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = dataDir.resolve(n + ".dat");
            if (!Files.exists(file)) return factory.constructor().get();
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                // Null stands for the registry lookup here and in save, where the game passes its
                // own.
                return factory.deserializer().apply((CompoundTag) in.readObject(), null);
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            try {
                Files.createDirectories(dataDir);
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(dataDir.resolve(name + ".dat")))) {
                    out.writeObject(data.save(new CompoundTag(), null));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            data.setDirty(false);
        });
    }
}
