// Stand-in for Brigadier's CommandNode (compile-time only, never in the mod's jar): a node's
// command and its children by name.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final Command<S> command;

    protected CommandNode(Command<S> command) {
        this.command = command;
    }

    public Command<S> getCommand() {
        return this.command;
    }

    public CommandNode<S> getChild(String name) {
        return this.children.get(name);
    }

    public String getName() {
        return "";
    }

    public void addChild(CommandNode<S> node) {
        this.children.put(node.getName(), node);
    }
}
