// Stand-in for Minecraft's DimensionDataStorage: saved records, a file each.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class DimensionDataStorage {
    private final Path dataFolder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            // The file is named by the key alone and read as text; Minecraft adds .dat and reads
            // compressed NBT.
            try (Reader reader = Files.newBufferedReader(dataFolder.resolve(key))) {
                CompoundTag tag = new CompoundTag();
                tag.load(reader);
                // The lookup provider is always null here, unlike the game's registry access.
                return factory.deserializer().apply(tag, null);
            } catch (NoSuchFileException e) {
                return factory.constructor().get();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() throws IOException {
        Files.createDirectories(dataFolder);
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            SavedData data = entry.getValue();
            if (data.isDirty()) {
                try (Writer writer = Files.newBufferedWriter(dataFolder.resolve(entry.getKey()))) {
                    data.save(new CompoundTag(), null).store(writer, null);
                }
                data.setDirty(false);
            }
        }
    }
}
