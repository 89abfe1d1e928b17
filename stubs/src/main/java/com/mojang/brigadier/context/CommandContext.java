// Stand-in for Brigadier's CommandContext (compile-time only, never in the mod's jar).
package com.mojang.brigadier.context;

public class CommandContext<S> {
    public CommandContext(S source) {
    }
}
