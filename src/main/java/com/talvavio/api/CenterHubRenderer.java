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
     * openProgress is the eased open fade, 0..1, and currentPage is zero-based.
     */
    void render(
            GuiGraphics guiGraphics,
            RadialMenu menu,
            @Nullable RadialSlice hoveredSlice,
            int centerX,
            int centerY,
            float openProgress,
            String filterQuery,
            int currentPage,
            int totalPages);
}
