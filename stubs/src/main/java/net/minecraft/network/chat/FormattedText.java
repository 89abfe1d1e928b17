// Stand-in for Minecraft 1.20.1's FormattedText (compile-time only, never in the mod's jar). Its
// only implementation, MutableComponent, returns its own text.
package net.minecraft.network.chat;

public interface FormattedText {
    default String getString() {
        return "";
    }
}
