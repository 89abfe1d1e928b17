// Stand-in for Brigadier's Message (compile-time only, never in the mod's jar).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
