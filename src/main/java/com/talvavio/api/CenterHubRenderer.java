package com.talvavio.api;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Optional renderer for custom center hub content.
 */
@FunctionalInterface
public interface CenterHubRenderer {
    /**
     * Implementations must accept a null hoveredSlice; the hub is centered at centerX, centerY.
     */
    void render(
            GuiGraphics guiGraphics,
            RadialMenu menu,
            @Nullable RadialSlice hoveredSlice,
            int centerX,
            int centerY,
            float partialTick,
            String languageCode,
            int mouseX,
            int mouseY);
}
