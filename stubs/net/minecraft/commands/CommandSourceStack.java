// Stand-in for Minecraft's CommandSourceStack: who runs a command, in which level, and where its messages go.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class CommandSourceStack {
    private final ServerLevel level;
    private final int permissionLevel;
    private final Consumer<Component> output;

    public CommandSourceStack(ServerLevel level, int permissionLevel, Consumer<Component> output) {
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public ServerLevel getLevel() { return level; }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { output.accept(message.get()); }

    public void sendFailure(Component message) { output.accept(message); }
}
