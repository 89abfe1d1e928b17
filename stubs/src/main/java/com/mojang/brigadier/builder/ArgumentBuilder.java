// Stand-in for Brigadier's ArgumentBuilder (compile-time only, never in the mod's jar).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<CommandNode<S>> arguments = new ArrayList<>();
    private Command<S> command;

    protected abstract T getThis();

    public T then(ArgumentBuilder<S, ?> argument) {
        // Same-named nodes stay separate here; Brigadier's builder merges them into one node.
        this.arguments.add(argument.build());
        return this.getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return this.getThis();
    }

    public Command<S> getCommand() {
        return this.command;
    }

    public List<CommandNode<S>> getArguments() {
        return this.arguments;
    }

    public abstract CommandNode<S> build();
}
