// Stand-in for Brigadier's IntegerArgumentType: an integer within [min, max].
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType {
    public static ArgumentType<Integer> integer(int min, int max) {
        return word -> {
            try {
                int value = Integer.parseInt(word);
                if (value >= min && value <= max) {
                    return value;
                }
            } catch (NumberFormatException e) {
            }
            // One message for all failures; Brigadier words too-small, too-large and non-integer
            // separately.
            throw new CommandSyntaxException("Expected an integer from " + min + " to " + max + ", found " + word);
        };
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }
}
