package com.talvavio.api;

import com.mojang.blaze3d.vertex.PoseStack;

/**
 * Optional callback to override how a slice background is rendered.
 */
@FunctionalInterface
public interface SliceBackgroundRenderer {
    /**
     * The slice covers startAngleRad to endAngleRad, in radians, between innerRadius and
     * outerRadius.
     */
    void render(
            PoseStack poseStack,
            RadialSlice slice,
            float centerX,
            float centerY,
            float innerRadius,
            float outerRadius,
            float startAngleRad,
            float endAngleRad);
}
