// Stand-in for Minecraft 1.20.1's GuiGraphics (compile-time only, never in the mod's jar): it
// draws nothing but records the text drawn, for the game loop to print and tests to read.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> drawnText = new ArrayList<>();

    public PoseStack m_280168_() {
        return this.pose;
    }

    public void m_280480_(ItemStack stack, int x, int y) {
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void m_280364_(Font font, FormattedCharSequence text, int x, int y, int color) {
        this.drawnText.add(text.text());
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        this.drawnText.add(text.getString());
    }

    /** The text drawn so far, in order. */
    public List<String> drawnText() {
        return this.drawnText;
    }
}
