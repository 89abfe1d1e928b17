package com.talvavio.api;

import com.mojang.blaze3d.vertex.PoseStack;

/**
 * Optional callback to override how a slice background is rendered.
 */
@FunctionalInterface
public interface SliceBackgroundRenderer {
    /**
     * The slice covers startAngleRad to endAngleRad, in radians, between innerRadius and
     * outerRadius. The pose is already centred on the wheel; hover and alpha run 0..1.
     */
    void render(
            PoseStack poseStack,
            RadialSlice slice,
            float innerRadius,
            float outerRadius,
            float startAngleRad,
            float endAngleRad,
            float hover,
            float alpha);
}
