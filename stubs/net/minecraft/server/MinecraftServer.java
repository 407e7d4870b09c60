// Stand-in for Minecraft's MinecraftServer: owns the overworld.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

import java.nio.file.Path;

public class MinecraftServer {
    private final ServerLevel overworld;

    public MinecraftServer(Path dataFolder) {
        this.overworld = new ServerLevel(dataFolder);
    }

    public ServerLevel overworld() { return overworld; }
}
