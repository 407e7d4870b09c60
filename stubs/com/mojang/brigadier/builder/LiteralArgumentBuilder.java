// Stand-in for Brigadier's LiteralArgumentBuilder: a node that matches its own word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    public boolean matches(String word, CommandContext<S> context) {
        return literal.equals(word);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() { return this; }
}
