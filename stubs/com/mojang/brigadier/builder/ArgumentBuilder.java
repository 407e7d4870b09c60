// Stand-in for Brigadier's ArgumentBuilder: a command tree node; a literal has no type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    protected ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public T then(ArgumentBuilder<S, ?> argument) {
        children.add(argument);
        return (T) this;
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    public int run(String[] words, int index, CommandContext<S> context) throws CommandSyntaxException {
        if (index == words.length) {
            if (command == null) {
                throw new CommandSyntaxException("Incomplete command");
            }
            return command.run(context);
        }
        // Takes the first child whose requirement passes and, for an argument, lets its parse
        // error end the run; Brigadier tries every child and prefers literals.
        for (ArgumentBuilder<S, ?> child : children) {
            if (child.requirement.test(context.getSource())) {
                if (child.type != null) {
                    context.arguments().put(child.name, child.type.parse(words[index]));
                    return child.run(words, index + 1, context);
                } else if (child.name.equals(words[index])) {
                    return child.run(words, index + 1, context);
                }
            }
        }
        throw new CommandSyntaxException("Unknown command or argument: " + words[index]);
    }
}
