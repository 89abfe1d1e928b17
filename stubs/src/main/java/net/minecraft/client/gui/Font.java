// Stand-in for Minecraft 1.20.1's Font (compile-time only, never in the mod's jar): a fixed 6 px a
// character, wrapping by words.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public int m_92895_(String text) {
        return text.length() * 6;
    }

    public int m_92852_(FormattedText text) {
        return this.m_92895_(text.getString());
    }

    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            if (!line.isEmpty() && this.m_92895_(line + " " + word) > maxWidth) {
                String done = line;
                lines.add(() -> done);
                line = "";
            }
            line = line.isEmpty() ? word : line + " " + word;
        }
        String last = line;
        lines.add(() -> last);
        return lines;
    }
}
