// Stand-in for Minecraft 1.20.1's Component (compile-time only, never in the mod's jar): literal
// text only.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message, FormattedText {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    @Override
    default String getString() {
        return FormattedText.super.getString();
    }
}
