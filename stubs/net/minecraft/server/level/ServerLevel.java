// Stand-in for Minecraft's ServerLevel: a level with saved data.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

import java.nio.file.Path;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(Path dataFolder) {
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    public DimensionDataStorage getDataStorage() { return dataStorage; }
}
