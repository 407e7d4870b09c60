// Stand-in for Minecraft's CommandSourceStack: a command's level, permission and output.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

import java.util.function.Consumer;
import java.util.function.Supplier;

public record CommandSourceStack(ServerLevel getLevel, int permissionLevel, Consumer<Component> output) {
    public boolean hasPermission(int level) { return permissionLevel >= level; }

    /**
     * Ignores allowLogging, which in Minecraft broadcasts to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { output.accept(message.get()); }

    public void sendFailure(Component message) { output.accept(message); }
}
