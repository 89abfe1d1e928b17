// Stand-in for Minecraft 1.20.1's CommandBuildContext (compile-time only, never in the mod's jar).
package net.minecraft.commands;

public interface CommandBuildContext {
}
