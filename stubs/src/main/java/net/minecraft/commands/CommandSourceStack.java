// Stand-in for Minecraft 1.20.1's CommandSourceStack (compile-time only, never in the mod's jar).
package net.minecraft.commands;

public class CommandSourceStack {
}
