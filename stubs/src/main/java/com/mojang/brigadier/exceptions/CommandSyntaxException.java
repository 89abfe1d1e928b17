// Stand-in for Brigadier's CommandSyntaxException (compile-time only, never in the mod's jar).
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
