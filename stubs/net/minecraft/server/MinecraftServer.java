// Stand-in for Minecraft's MinecraftServer: owns the overworld.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

public record MinecraftServer(ServerLevel overworld) {
}
