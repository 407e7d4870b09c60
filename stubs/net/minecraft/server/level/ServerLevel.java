// Stand-in for Minecraft's ServerLevel: a level of a server (a new one if none is given), with saved data.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

import java.nio.file.Path;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;
    private final MinecraftServer server;

    public ServerLevel(Path dataFolder, MinecraftServer server) {
        this.dataStorage = new DimensionDataStorage(dataFolder);
        this.server = server == null ? new MinecraftServer(this) : server;
    }

    public MinecraftServer getServer() { return server; }

    public DimensionDataStorage getDataStorage() { return dataStorage; }
}
