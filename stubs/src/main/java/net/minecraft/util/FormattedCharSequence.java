// Stand-in for Minecraft 1.20.1's FormattedCharSequence (compile-time only, never in the mod's
// jar): a wrapped line of plain text; text() is the stand-in's own.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    String text();
}
