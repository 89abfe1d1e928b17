/*
 * Draws an animated radial menu. computeLayout fits the wheel to the screen and returns a
 * WheelLayout. render then draws, per frame, a backing disc, one ring segment per visible slice,
 * each slice's icon and a centre hub. Per-slice hover values and the hub pop progress are instance
 * fields that every render call advances by deltaSeconds; resetAnimations puts them back at rest.
 * The shapes go through drawRingArc, drawTexturedRingArc and drawFilledCircle as triangle strips
 * or fans in wheel-local units, and colours are packed ARGB ints shaped by applyAlpha, withAlpha
 * and lerpColor.
 */
package com.talvavio.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.talvavio.api.CenterHubRenderer;
import com.talvavio.api.RadialMenu;
import com.talvavio.api.RadialSlice;
import com.talvavio.api.SliceBackgroundRenderer;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public final class RadialRenderer {
    /**
     * Each slice arc is split into this many straight steps, so one slice emits 2*(24+1) = 50
     * strip vertices; the inner hover glow uses half, 12 steps.
     */
    private static final int ARC_SEGMENTS_PER_SLICE = 24;
    /**
     * Step count for full rings and for the backing disc, which emits 64+1 rim points plus its
     * centre.
     */
    private static final int FULL_CIRCLE_SEGMENTS = 64;
    /**
     * Screen pixels kept clear at the bottom by computeLayout, subtracted both from the available
     * height and from the largest allowed centre Y.
     */
    private static final int HOTBAR_SAFE_MARGIN = 42;
    /**
     * Top clearance in pixels; it is counted twice in minCenterY and once each in availableHeight
     * and maxCenterY.
     */
    private static final int TOP_SAFE_MARGIN = 8;

    /**
     * Hover intensity per visible-slice index, moved towards 1 for the hovered slice and towards 0
     * for the rest. Slices at index 64 or above never get an entry and are always drawn with hover
     * 0.
     */
    private final float[] hoverAnimations = new float[64];
    /**
     * Progress of the hub text pop from 0 to 1. Each render adds deltaSeconds/0.10, so the pop
     * finishes after 0.10 s of accumulated frame time.
     */
    private float hubPopProgress = 1.0F;
    /**
     * -2 differs from -1 and from every slice index, so the first render after construction or
     * reset always restarts the hub pop.
     */
    private int lastHoveredForPop = -2;

    /**
     * Clears every hover value so no slice carries a highlight into the next opening. Setting
     * lastHoveredForPop back to -2 also makes the next render restart the hub pop whatever index
     * it receives.
     */
    public void resetAnimations() {
        for (int i = 0; i < hoverAnimations.length; i++) {
            hoverAnimations[i] = 0.0F;
        }

        hubPopProgress = 0.0F;
        lastHoveredForPop = -2;
    }

    /**
     * Picks a scale that fits the wheel's outer radius between the top and hotbar margins, then a
     * centre near mid-screen. Example with outer radius 100: at height 240, availableHeight is
     * 190, maxOuter 87 and layoutScale 0.87; at height 200, availableHeight is 150 and maxOuter
     * 67, and 0.67 is raised to 0.75, so the 0.75 floor takes priority over fitting.
     */
    public static WheelLayout computeLayout(
            RadialMenu menu,
            int screenWidth,
            int screenHeight
    ) {
        // Because of the 140 floor, maxOuter never falls below (140-16)*0.5 = 62.
        int availableHeight = Math.max(
                140,
                screenHeight - TOP_SAFE_MARGIN - HOTBAR_SAFE_MARGIN
        );

        // Half of what is left after 16 px, because the wheel needs twice its outer radius of
        // vertical space.
        float maxOuter = (availableHeight - 16.0F) * 0.5F;
        // The min with 1 means the scale only ever shrinks; a tall screen keeps scale 1 instead of
        // enlarging the wheel.
        float layoutScale = Math.min(1.0F, maxOuter / menu.getOuterRadius());
        layoutScale = Math.max(0.75F, layoutScale);

        int centerX = screenWidth / 2;
        // Outer radius in screen pixels, used here only to bound the centre.
        int scaledOuter = Math.round(menu.getOuterRadius() * layoutScale);

        // Largest centre Y that keeps the wheel's bottom above the hotbar margin plus one
        // top-margin gap: 480-42-100-8 = 330 for height 480 and scaledOuter 100.
        int maxCenterY =
                screenHeight
                        - HOTBAR_SAFE_MARGIN
                        - scaledOuter
                        - TOP_SAFE_MARGIN;

        // Smallest centre Y that keeps a top-margin gap above the wheel's top on top of the margin
        // itself: 8+100+8 = 116 for the same wheel.
        int minCenterY =
                TOP_SAFE_MARGIN
                        + scaledOuter
                        + TOP_SAFE_MARGIN;

        // The first argument sits 12 px above mid-screen, which is 228 at height 480, inside
        // 116..330. The lower bound passed is min(minCenterY, maxCenterY), so it can never exceed
        // the upper bound maxCenterY, even on a screen too short for both limits.
        int centerY =
                Mth.m_14045_(
                        screenHeight / 2 - 12,
                        Math.min(minCenterY, maxCenterY),
                        maxCenterY
                );

        // The deadzone radius is multiplied by the same factor as the wheel, so it stays
        // proportional to the drawn rings.
        return new WheelLayout(
                centerX,
                centerY,
                layoutScale,
                menu.getDeadzoneRadius() * layoutScale
        );
    }

    /**
     * Draws one frame in three passes. First the slice shapes, relative to the wheel centre and
     * scaled; then item or texture icons at each slice's mid-angle; then the hub text at
     * layout.centerX and centerY above both. Each call also advances hover and hub-pop state by
     * deltaSeconds. openProgress drives the overall fade and scale and the staggered per-slice
     * pop.
     */
    public void render(
            GuiGraphics guiGraphics,
            RadialMenu menu,
            List<RadialSlice> visibleSlices,
            int hoveredIndex,
            WheelLayout layout,
            float openProgress,
            float deltaSeconds,
            String filterQuery,
            boolean searchMode,
            int currentPage,
            int totalPages,
            boolean hasParentMenu
    ) {
        // openProgress goes through Mth.m_14036_ with 0 and 1 before easing. easeOutCubic turns
        // 0.5 into 0.875, so most of the opening happens early.
        float eased =
                easeOutCubic(
                        Mth.m_14036_(openProgress, 0.0F, 1.0F)
                );

        // Returns before any state is touched, so an invisible wheel keeps its hover values and
        // pop progress unchanged.
        if (eased <= 0.001F) {
            return;
        }

        // Any change of hovered index, including to or from an index with no slice, restarts the
        // hub pop.
        if (hoveredIndex != lastHoveredForPop) {
            lastHoveredForPop = hoveredIndex;
            hubPopProgress = 0.0F;
        }

        // At 60 fps, with a delta of about 0.0167, the pop completes in about six frames.
        hubPopProgress =
                Math.min(
                        1.0F,
                        hubPopProgress
                                + deltaSeconds / 0.10F
                );

        float hubEased =
                easeOutCubic(hubPopProgress);

        // The wheel grows from 84% to 100% of the layout scale as it opens; at eased 0.5 it is at
        // 92%.
        float globalScale =
                layout.layoutScale
                        * (0.84F + 0.16F * eased);

        float alpha = eased;

        PoseStack pose =
                guiGraphics.m_280168_();

        // The pose calls that follow take the wheel centre, depth 300 and globalScale. This block
        // stays open through the icon pass and is closed by the m_85849_ just before the hub, so
        // radii below are given in wheel units rather than screen pixels.
        pose.m_85836_();

        pose.m_252880_(
                layout.centerX,
                layout.centerY,
                300.0F
        );

        pose.m_85841_(
                globalScale,
                globalScale,
                1.0F
        );

        // Blending stays on for the whole shape pass so the translucent ARGB fills mix with the
        // screen. Culling is off so strip triangles appear whichever way they wind. Both are
        // restored before the icon pass.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();

        float innerR =
                menu.getInnerRadius();

        float outerR =
                menu.getOuterRadius();

        int count =
                visibleSlices.size();

        // The per-frame blend weight 1-exp(-22*dt) is about 0.31 at dt 0.0167. A dt of zero or
        // below counts as 0.001, which gives about 0.022, so the weight is never zero.
        float lerpFactor =
                1.0F
                        - (float) Math.exp(
                        -Math.max(
                                0.001F,
                                deltaSeconds
                        )
                                * 22.0F
                );

        // Only the first 64 slots are updated. The target is 1 for the hovered index and 0 for all
        // others, and each slot is fed with lerpFactor into Mth.m_14179_.
        for (
                int i = 0;
                i < Math.min(
                count,
                hoverAnimations.length
        );
                i++
        ) {
            float target =
                    i == hoveredIndex
                            ? 1.0F
                            : 0.0F;

            hoverAnimations[i] =
                    Mth.m_14179_(
                            lerpFactor,
                            hoverAnimations[i],
                            target
                    );
        }

        // Captured once after the wheel's pose calls. The three shape helpers bake it into every
        // vertex, while a custom SliceBackgroundRenderer gets the pose itself.
        Matrix4f mat =
                pose.m_85850_().m_252922_();

        // GameRenderer::m_172811_ serves every untextured fill in this method. drawTexturedRingArc
        // switches to m_172820_, which is why the untextured shader is set again before later
        // drawRingArc calls.
        RenderSystem.setShader(
                GameRenderer::m_172811_
        );

        // Backing disc of radius innerR-4.5, with a 1.5-unit ring drawn over its edge between
        // innerR-5 and innerR-3.5.
        drawFilledCircle(
                mat,
                0.0F,
                0.0F,
                innerR - 4.5F,
                applyAlpha(0xD411151E, alpha)
        );

        drawRingArc(
                mat,
                innerR - 5.0F,
                innerR - 3.5F,
                0.0F,
                6.2831855F,
                FULL_CIRCLE_SEGMENTS,
                applyAlpha(0x55FFFFFF, alpha)
        );

        // With no visible slices, one full ring across the whole slice band stands in for them.
        if (count == 0) {
            drawRingArc(
                    mat,
                    innerR,
                    outerR,
                    0.0F,
                    6.2831855F,
                    FULL_CIRCLE_SEGMENTS,
                    applyAlpha(
                            0x88161B26,
                            alpha
                    )
            );
        } else {
            // Angular share per slice; with 8 slices it is about 0.785 rad.
            double sliceRad =
                    Math.PI * 2.0 / count;

            // A lone slice gets no gap, so its arc spans the full 2π and forms a closed ring.
            double gapRad = count > 1
                    ? Math.toRadians(
                    menu.getGapDegrees()
            )
                    : 0.0;

            // The gap may take at most 42% of a slice, so each arc keeps at least 58% of its
            // share. Example: 8 slices with a 30° gap (0.524 rad) are capped at 0.33 rad.
            gapRad = Math.min(
                    gapRad,
                    sliceRad * 0.42
            );

            for (int i = 0; i < count; i++) {
                RadialSlice slice = visibleSlices.get(i);

                // Slices past index 63 always draw as unhovered.
                float hover = i < hoverAnimations.length
                        ? hoverAnimations[i]
                        : 0.0F;

                // Each slice starts its pop 0.035 later than the one before; from index 10 on,
                // every slice starts at 0.35.
                float staggerStart =
                        Math.min(
                                0.35F,
                                i * 0.035F
                        );

                // Each slice's own pop runs from its stagger start to openProgress 1. Slice 4
                // starts at 0.14, and (0.57-0.14)/(1-0.14) is 0.5 at openProgress 0.57.
                // easeOutBack goes above 1 along the way, to about 1.066 at t 0.6.
                float slicePop =
                        easeOutBack(
                                Mth.m_14036_(
                                        (openProgress - staggerStart)
                                                / (1.0F - staggerStart),
                                        0.0F,
                                        1.0F
                                )
                        );

                // The alpha passes the pop through Mth.m_14036_ with 0 and 1, while popOffset
                // below uses the raw overshoot.
                float sliceAlpha =
                        alpha
                                * Mth.m_14036_(slicePop, 0.0F, 1.0F);

                // Slice 0 is centred at -π/2. With GUI y growing downward that is straight up, and
                // the following slices run clockwise.
                double midAngle =
                        -Math.PI / 2.0
                                + i * sliceRad;

                // Each arc is centred on midAngle and loses half the gap at each end.
                double startAngle =
                        midAngle
                                - (sliceRad - gapRad) * 0.5;

                double endAngle =
                        midAngle
                                + (sliceRad - gapRad) * 0.5;

                // At slicePop 0 the slice sits 10 units further in. At the overshoot peak of about
                // 1.066 it moves about 0.66 units out.
                float popOffset =
                        (1.0F - slicePop) * -10.0F;

                // Hover widens the band by 1.5 units inward and 8.5 outward at full hover.
                float sliceInner =
                        innerR + popOffset - hover * 1.5F;

                float sliceOuter =
                        outerR + popOffset + hover * 8.5F;

                int accent =
                        slice.getAccentColor();

                SliceBackgroundRenderer customBg =
                        slice.getBackgroundRenderer();

                ResourceLocation bgTex =
                        slice.getBackgroundTexture();

                // Background priority is a custom renderer, then a texture, then a flat colour.
                // The rim, the inner glow and the icon below are drawn in all three cases.
                if (customBg != null) {
                    customBg.render(
                            pose,
                            slice,
                            sliceInner,
                            sliceOuter,
                            (float) startAngle,
                            (float) endAngle,
                            hover,
                            sliceAlpha
                    );
                } else if (bgTex != null) {
                    // Texture Mode
                    int tint = !slice.isEnabled()
                            ? lerpColor(0xAA777788, 0xCC996666, hover)
                            : lerpColor(0xCCCDD5E1, 0xFFFFFFFF, hover);

                    // The tint multiplies the texture colours; for enabled slices it moves towards
                    // opaque white as hover grows.
                    drawTexturedRingArc(
                            mat,
                            bgTex,
                            sliceInner,
                            sliceOuter,
                            (float) startAngle,
                            (float) endAngle,
                            ARC_SEGMENTS_PER_SLICE,
                            applyAlpha(tint, sliceAlpha)
                    );

                    // Hover Overlay
                    int glaze = !slice.isEnabled()
                            ? applyAlpha(0x6612141A, sliceAlpha)
                            : applyAlpha(lerpColor(0x5510141C, withAlpha(accent, 85), hover), sliceAlpha);

                    // drawTexturedRingArc switched the shader to m_172820_, so the untextured one
                    // is restored before the glaze.
                    RenderSystem.setShader(GameRenderer::m_172811_);
                    drawRingArc(
                            mat,
                            sliceInner,
                            sliceOuter,
                            (float) startAngle,
                            (float) endAngle,
                            ARC_SEGMENTS_PER_SLICE,
                            glaze
                    );
                } else {
                    // A slice's own background colour only applies while it is enabled; disabled
                    // slices use a fixed colour pair instead.
                    int defaultBase = slice.getBackgroundColor() != null
                            ? slice.getBackgroundColor()
                            : 0xB0141924;

                    int baseColor;

                    if (!slice.isEnabled()) {
                        baseColor = lerpColor(
                                0xA0181B22,
                                0xB82E1E24,
                                hover
                        );
                    } else {
                        // For enabled slices, the hover target is the accent RGB at alpha 142,
                        // blended from the base colour by hover.
                        int hoverFill =
                                withAlpha(
                                        accent,
                                        142
                                );

                        baseColor = lerpColor(
                                defaultBase,
                                hoverFill,
                                hover
                        );
                    }

                    // Set again here because a custom renderer or the texture branch for an
                    // earlier slice in this loop may have changed the shader.
                    RenderSystem.setShader(
                            GameRenderer::m_172811_
                    );

                    drawRingArc(
                            mat,
                            sliceInner,
                            sliceOuter,
                            (float) startAngle,
                            (float) endAngle,
                            ARC_SEGMENTS_PER_SLICE,
                            applyAlpha(
                                    baseColor,
                                    sliceAlpha
                            )
                    );
                }

                // Enabled rims go from the accent at alpha 90 to the accent fully opaque as hover
                // grows; only the alpha changes, never the accent's RGB.
                int borderColor;

                if (!slice.isEnabled()) {
                    borderColor =
                            lerpColor(
                                    0x40FFFFFF,
                                    0xAAFF5555,
                                    hover
                            );
                } else {
                    borderColor =
                            lerpColor(
                                    withAlpha(
                                            accent,
                                            90
                                    ),
                                    withAlpha(
                                            accent,
                                            255
                                    ),
                                    hover
                            );
                }

                // The rim grows from 2 to 3.8 units and is laid inward from sliceOuter, so the
                // band's outer edge stays where it is.
                float rimThickness =
                        2.0F + hover * 1.8F;

                // Set again so the rim does not depend on which background branch ran above.
                RenderSystem.setShader(
                        GameRenderer::m_172811_
                );

                drawRingArc(
                        mat,
                        sliceOuter - rimThickness,
                        sliceOuter,
                        (float) startAngle,
                        (float) endAngle,
                        ARC_SEGMENTS_PER_SLICE,
                        applyAlpha(
                                borderColor,
                                sliceAlpha
                        )
                );

                // Skipped below hover 0.02, where the glow's alpha would be at most
                // round(0.02*210) = 4.
                if (hover > 0.02F) {
                    int innerGlow;

                    if (slice.isEnabled()) {
                        innerGlow =
                                withAlpha(
                                        accent,
                                        Math.round(
                                                hover * 210.0F
                                        )
                                );
                    } else {
                        innerGlow =
                                withAlpha(
                                        0xFFFF5555,
                                        Math.round(
                                                hover * 180.0F
                                        )
                                );
                    }

                    // Drawn at a fixed innerR-4..innerR-2, inside the slice band, so it follows
                    // neither hover nor pop offset, with half the arc segments.
                    drawRingArc(
                            mat,
                            innerR - 4.0F,
                            innerR - 2.0F,
                            (float) startAngle,
                            (float) endAngle,
                            ARC_SEGMENTS_PER_SLICE / 2,
                            applyAlpha(
                                    innerGlow,
                                    sliceAlpha
                            )
                    );
                }
            }
        }

        // The shape pass ends here. Culling goes back on and blending off before the icon pass.
        RenderSystem.enableCull();
        RenderSystem.disableBlend();

        // Icons ignore the gap and the pop offset and use their own copy of the slice angle.
        if (count > 0) {
            double sliceRad =
                    Math.PI * 2.0 / count;

            for (int i = 0; i < count; i++) {
                RadialSlice slice = visibleSlices.get(i);

                float hover = i < hoverAnimations.length
                        ? hoverAnimations[i]
                        : 0.0F;

                double midAngle =
                        -Math.PI / 2.0
                                + i * sliceRad;

                // The icon sits on the unhovered band's midline and moves 4.5 units outward at
                // full hover.
                float iconRadius =
                        (innerR + outerR) * 0.5F
                                + hover * 4.5F;

                float ix =
                        (float) Math.cos(midAngle)
                                * iconRadius;

                float iy =
                        (float) Math.sin(midAngle)
                                * iconRadius;

                // Undoes the wheel's layoutScale so icons keep roughly their native size: at
                // layoutScale 0.9 the factor is 1.11, and 0.9*1.11 = 1. Below 0.8 the factor stops
                // at 1.25, so icons then shrink with the wheel. Hover adds up to 20%.
                float iconScale =
                        (1.0F / Math.max(
                                0.80F,
                                layout.layoutScale
                        ))
                                * (1.0F + hover * 0.20F);

                // Each icon's pose calls are bracketed by their own m_85836_ and m_85849_ inside
                // the wheel block, so one icon's offset and scale do not carry over to the next.
                pose.m_85836_();

                pose.m_252880_(
                        ix,
                        iy,
                        10.0F
                );

                pose.m_85841_(
                        iconScale,
                        iconScale,
                        1.0F
                );

                // Passes the wheel's overall alpha, not sliceAlpha, so icons do not follow the
                // per-slice stagger.
                renderSliceIcon(
                        guiGraphics,
                        slice,
                        alpha
                );

                pose.m_85849_();
            }
        }

        // Closes the wheel block, which is why the hub below is placed with layout.centerX and
        // centerY directly.
        pose.m_85849_();

        RadialSlice hoveredSlice;

        // Any index outside the visible list, including a negative one, leaves the hub in its
        // unhovered mode.
        if (hoveredIndex >= 0
                && hoveredIndex < visibleSlices.size()) {
            hoveredSlice = visibleSlices.get(hoveredIndex);
        } else {
            hoveredSlice = null;
        }

        pose.m_85836_();
        // Hub text goes at depth 350, above the wheel's 300 and the icons' extra 10.
        pose.m_252880_(0.0F, 0.0F, 350.0F);

        CenterHubRenderer customHub =
                menu.getCenterHubRenderer();

        // A custom hub receives the open easing but not hubEased, searchMode or hasParentMenu,
        // which only the default hub uses.
        if (customHub != null) {
            customHub.render(
                    guiGraphics,
                    menu,
                    hoveredSlice,
                    layout.centerX,
                    layout.centerY,
                    eased,
                    filterQuery,
                    currentPage,
                    totalPages
            );
        } else {
            renderDefaultCenterHub(
                    guiGraphics,
                    menu,
                    hoveredSlice,
                    layout,
                    eased,
                    hubEased,
                    filterQuery,
                    searchMode,
                    currentPage,
                    totalPages,
                    hasParentMenu
            );
        }

        pose.m_85849_();
    }

    /**
     * Draws a 16x16 icon centred on the current origin. The item branch runs when item.m_41619_()
     * is false; otherwise an icon texture is drawn if one is set, and a slice with neither shows
     * nothing. The item itself is not faded by alpha; only the disabled overlay is.
     */
    private void renderSliceIcon(
            GuiGraphics guiGraphics,
            RadialSlice slice,
            float alpha
    ) {
        ItemStack item =
                slice.getIconItem();

        ResourceLocation tex =
                slice.getIconTexture();

        if (!item.m_41619_()) {
            guiGraphics.m_280480_(
                    item,
                    -8,
                    -8
            );

            // Disabled items get a translucent square drawn over them, scaled by alpha, instead of
            // a colour change.
            if (!slice.isEnabled()) {
                guiGraphics.m_280509_(
                        -8,
                        -8,
                        8,
                        8,
                        applyAlpha(
                                0x77000000,
                                alpha
                        )
                );
            }
        } else if (tex != null) {
            RenderSystem.enableBlend();

            // Disabled textures are drawn at 55% brightness and 75% of the alpha.
            if (!slice.isEnabled()) {
                RenderSystem.setShaderColor(
                        0.55F,
                        0.55F,
                        0.55F,
                        alpha * 0.75F
                );
            } else {
                RenderSystem.setShaderColor(
                        1.0F,
                        1.0F,
                        1.0F,
                        alpha
                );
            }

            guiGraphics.m_280163_(
                    tex,
                    -8,
                    -8,
                    0.0F,
                    0.0F,
                    16,
                    16,
                    16,
                    16
            );

            // Shader colour is global render state, so it goes back to white before any later draw
            // can pick up the tint.
            RenderSystem.setShaderColor(
                    1.0F,
                    1.0F,
                    1.0F,
                    1.0F
            );

            RenderSystem.disableBlend();
        }
    }

    /**
     * Writes the centre text. With a slice hovered, that is its label plus up to two lines of
     * subtitle or disabled reason; with none, it is the menu title and an input hint. After that
     * come optional pills above the wheel for the filter text and below it for the page or filter
     * hint. alpha here is the open easing from render.
     */
    private void renderDefaultCenterHub(
            GuiGraphics guiGraphics,
            RadialMenu menu,
            @Nullable RadialSlice hoveredSlice,
            WheelLayout layout,
            float alpha,
            float hubEased,
            String filterQuery,
            boolean searchMode,
            int currentPage,
            int totalPages,
            boolean hasParentMenu
    ) {
        Font font =
                Minecraft.m_91087_()
                        .f_91062_;

        int centerX =
                layout.centerX;

        int centerY =
                layout.centerY;

        // Text width comes from the scaled inner radius: innerRadius 40 at scale 1 gives
        // (40-8)*1.75 = 56, and the result is never below 48.
        int maxTextWidth =
                Math.max(
                        48,
                        Math.round(
                                (menu.getInnerRadius()
                                        * layout.layoutScale
                                        - 8.0F)
                                        * 1.75F
                        )
                );

        // A fresh hover starts the text at 40% of the open alpha and reaches 100% as hubEased
        // reaches 1.
        float hubAlpha =
                alpha
                        * (0.40F
                        + 0.60F
                        * hubEased);

        // The game font draws a colour whose top six bits are all zero as fully opaque, so 4 is
        // the smallest alpha byte that still fades.
        int alphaByte =
                Math.max(
                        4,
                        Math.min(
                                255,
                                Math.round(
                                        hubAlpha
                                                * 255.0F
                                )
                        )
                );

        // Moved into the top byte and OR'ed into the RGB-only constants below, so every text
        // colour shares the hub's alpha.
        int alphaMask =
                alphaByte << 24;

        if (hoveredSlice != null) {
            Component label =
                    hoveredSlice.getLabel();

            int labelColor =
                    (
                            hoveredSlice.isEnabled()
                                    ? 0xFFFFFF
                                    : 0xAAAAAA
                    )
                            | alphaMask;

            Component secondary = null;

            int secondaryColor =
                    0xB8C2CC
                            | alphaMask;

            // A disabled slice always shows a reason line, "Disabled" if it has none, and that
            // line takes the place of any subtitle.
            if (!hoveredSlice.isEnabled()) {
                secondary =
                        hoveredSlice.getDisabledReason()
                                != null
                                ? hoveredSlice.getDisabledReason()
                                : Component.m_237113_("Disabled");

                secondaryColor =
                        0xFF5555
                                | alphaMask;
            } else if (
                    hoveredSlice.getSubtitle()
                            != null
            ) {
                secondary =
                        hoveredSlice.getSubtitle();
            }

            List<FormattedCharSequence> subLines =
                    secondary != null
                            ? font.m_92923_(
                            secondary,
                            maxTextWidth
                    )
                            : List.of();

            int shownSubLines =
                    Math.min(
                            2,
                            subLines.size()
                    );

            int totalTextHeight =
                    10
                            + shownSubLines
                            * 9
                            + (
                            shownSubLines > 0
                                    ? 3
                                    : 0
                    );

            int startY =
                    centerY
                            - totalTextHeight / 2;

            drawFittedCenteredText(
                    guiGraphics,
                    font,
                    label,
                    centerX,
                    startY,
                    maxTextWidth,
                    labelColor
            );

            for (
                    int i = 0;
                    i < shownSubLines;
                    i++
            ) {
                guiGraphics.m_280364_(
                        font,
                        subLines.get(i),
                        centerX,
                        startY + 12 + i * 9,
                        secondaryColor
                );
            }
        } else {
            // With nothing hovered, the menu title (or "Actions") goes one line above centre and
            // the hint one line below.
            Component title =
                    menu.getTitle()
                            != null
                            ? menu.getTitle()
                            : Component.m_237113_("Actions");

            int titleColor =
                    0xE2E8F0
                            | alphaMask;

            int hintColor =
                    0x94A3B8
                            | alphaMask;

            drawFittedCenteredText(
                    guiGraphics,
                    font,
                    title,
                    centerX,
                    centerY - 9,
                    maxTextWidth,
                    titleColor
            );

            String hint;

            // The back hint for a menu with a parent takes precedence over both select hints.
            if (hasParentMenu) {
                hint =
                        "Right-click: Back";
            } else if (menu.isHoldToSelect()) {
                hint =
                        "Release to select";
            } else {
                hint =
                        "Click to select";
            }

            drawFittedCenteredText(
                    guiGraphics,
                    font,
                    Component.m_237113_(hint),
                    centerX,
                    centerY + 3,
                    maxTextWidth,
                    hintColor
            );
        }

        // Pill positions use the layout scale without the opening animation, so they stay put
        // while the wheel grows.
        int outerPx =
                Math.round(
                        menu.getOuterRadius()
                                * layout.layoutScale
                );

        // The filter pill shows while searching even with an empty query; the trailing "_" marks
        // where typing goes.
        if (
                searchMode
                        || !filterQuery.isEmpty()
        ) {
            String filterText =
                    searchMode
                            ? "Search: "
                            + filterQuery
                            + "_"
                            : "Filter: "
                            + filterQuery;

            int textW =
                    font.m_92895_(filterText);

            // 20 px above the wheel's top edge, kept at least 4 px from the top of the screen.
            int pillY =
                    Math.max(
                            4,
                            centerY
                                    - outerPx
                                    - 20
                    );

            // The backing box is padded 6 px on each side and runs from 3 px above the text line
            // to 11 px below it.
            guiGraphics.m_280509_(
                    centerX
                            - textW / 2
                            - 6,
                    pillY - 3,
                    centerX
                            + textW / 2
                            + 6,
                    pillY + 11,
                    applyAlpha(
                            0xCC12161F,
                            alpha
                    )
            );

            guiGraphics.m_280653_(
                    font,
                    Component.m_237113_(filterText),
                    centerX,
                    pillY,
                    0x5EEAD4
                            | alphaMask
            );
        }

        String bottomText =
                null;

        // Paging takes precedence over the filter hint. currentPage is zero-based, so page 0 of 3
        // reads "Page 1/3".
        if (totalPages > 1) {
            bottomText =
                    "Page "
                            + (currentPage + 1)
                            + "/"
                            + totalPages
                            + " • Scroll";
        } else if (
                menu.isAllowMovementWhileOpen()
                        && !searchMode
        ) {
            // Only menus that allow movement while open show this hint, and only while not already
            // searching.
            bottomText =
                    "[/] Filter";
        }

        if (bottomText != null) {
            int textW =
                    font.m_92895_(bottomText);

            // 10 px below the wheel's bottom edge, with no clamp to the screen.
            int pillY =
                    centerY
                            + outerPx
                            + 10;

            guiGraphics.m_280509_(
                    centerX
                            - textW / 2
                            - 6,
                    pillY - 3,
                    centerX
                            + textW / 2
                            + 6,
                    pillY + 11,
                    applyAlpha(
                            0xB812161F,
                            alpha
                    )
            );

            guiGraphics.m_280653_(
                    font,
                    Component.m_237113_(bottomText),
                    centerX,
                    pillY,
                    0xCBD5E1
                            | alphaMask
            );
        }
    }

    /**
     * Draws centred text unchanged when it fits maxWidth. Otherwise it shrinks the text to
     * maxWidth/width but never below 0.65, so text wider than maxWidth/0.65 still overflows.
     * Example: width 80 in 56 px scales by 0.7.
     */
    private static void drawFittedCenteredText(
            GuiGraphics guiGraphics,
            Font font,
            Component text,
            int centerX,
            int y,
            int maxWidth,
            int color
    ) {
        int width =
                font.m_92852_(text);

        if (width <= maxWidth) {
            guiGraphics.m_280653_(
                    font,
                    text,
                    centerX,
                    y,
                    color
            );

            return;
        }

        float scale =
                Math.max(
                        0.65F,
                        (float) maxWidth
                                / width
                );

        PoseStack pose =
                guiGraphics.m_280168_();

        pose.m_85836_();

        // The pose goes 4 down and the text is drawn 4 up, so the scaling pivots on the middle of
        // the line rather than its top.
        pose.m_252880_(
                centerX,
                y + 4.0F,
                0.0F
        );

        pose.m_85841_(
                scale,
                scale,
                1.0F
        );

        guiGraphics.m_280653_(
                font,
                text,
                0,
                -4,
                color
        );

        pose.m_85849_();
    }

    /**
     * Fills the band between two radii from startAngle to endAngle as a textured triangle strip of
     * segments+1 outer/inner vertex pairs. It binds its own shader and texture, and the ARGB
     * colour on each vertex tints the texture.
     */
    private static void drawTexturedRingArc
            (
                    Matrix4f mat,
                    ResourceLocation texture,
                    float innerRadius,
                    float outerRadius,
                    float startAngle,
                    float endAngle,
                    int segments,
                    int argb
            ) {
        // A zero alpha byte skips everything, including the shader and texture binding, so the
        // caller's shader stays bound in that case.
        if ((argb >>> 24) == 0) {
            return;
        }

        // UV normalization for custom backgrounds.
        // We expect backgrounds to fit within a 36x36 pixel box (18px radius).
        final float UV_SCALE = 1.0f / 36.0f;

        // Unpacks ARGB into 0..1 floats for the vertex colour.
        float a = ((argb >>> 24) & 0xFF) / 255.0f;
        float r = ((argb >>> 16) & 0xFF) / 255.0f;
        float g = ((argb >>> 8) & 0xFF) / 255.0f;
        float b = (argb & 0xFF) / 255.0f;
        RenderSystem.setShader(GameRenderer::m_172820_);
        RenderSystem.setShaderTexture(0, texture);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        buffer.m_166779_(
                VertexFormat.Mode.TRIANGLE_STRIP,
                DefaultVertexFormat.f_85819_
        );
        for (int i = 0; i <= segments; i++) {
            // t runs from 0 to 1 inclusive, so both end angles get vertices; 24 segments give 25
            // pairs.
            float t = i / (float) segments;
            float angle =
                    Mth.m_14179_(
                            t,
                            startAngle,
                            endAngle
                    );
            float cos = Mth.m_14089_(angle);
            float sin = Mth.m_14031_(angle);

            // Outer vertex
            float ox = cos * outerRadius;
            float oy = sin * outerRadius;
            // UVs come from the vertex position in wheel units, not from the arc's own span. One
            // texture image is therefore laid over the whole wheel, and each slice shows the part
            // beneath it.
            buffer.m_252986_(mat, ox, oy, 0.0f)
                    .m_7421_(0.5f + ox * UV_SCALE, 0.5f + oy * UV_SCALE)
                    .m_85950_(r, g, b, a)
                    .m_5752_();
            // Inner vertex
            float ix = cos * innerRadius;
            float iy = sin * innerRadius;
            buffer.m_252986_(mat, ix, iy, 0.0f)
                    .m_7421_(0.5f + ix * UV_SCALE, 0.5f + iy * UV_SCALE)
                    .m_85950_(r, g, b, a)
                    .m_5752_();
        }
        // Submits the strip. Each helper begins and ends its own buffer, so separate calls are not
        // batched.
        tesselator.m_85914_();
    }

    /**
     * Untextured form of the same strip. It draws with whatever shader the caller has set, which
     * is why render sets one before these calls.
     */
    private static void drawRingArc(
            Matrix4f mat,
            float innerRadius,
            float outerRadius,
            float startAngle,
            float endAngle,
            int segments,
            int argb
    ) {
        if (
                (argb >>> 24)
                        == 0
        ) {
            return;
        }

        float a =
                ((argb >>> 24) & 0xFF)
                        / 255.0F;

        float r =
                ((argb >>> 16) & 0xFF)
                        / 255.0F;

        float g =
                ((argb >>> 8) & 0xFF)
                        / 255.0F;

        float b =
                (argb & 0xFF)
                        / 255.0F;

        Tesselator tesselator =
                Tesselator.m_85913_();

        BufferBuilder buffer =
                tesselator.m_85915_();

        buffer.m_166779_(
                VertexFormat.Mode.TRIANGLE_STRIP,
                DefaultVertexFormat.f_85815_
        );

        for (
                int i = 0;
                i <= segments;
                i++
        ) {
            float t =
                    i / (float) segments;

            float angle =
                    Mth.m_14179_(
                            t,
                            startAngle,
                            endAngle
                    );

            float cos =
                    Mth.m_14089_(angle);

            float sin =
                    Mth.m_14031_(angle);

            // Outer and inner vertices alternate, so each new pair adds two triangles that cover
            // one step of the band.
            buffer.m_252986_(
                            mat,
                            cos * outerRadius,
                            sin * outerRadius,
                            0.0F
                    )
                    .m_85950_(
                            r,
                            g,
                            b,
                            a
                    )
                    .m_5752_();

            buffer.m_252986_(
                            mat,
                            cos * innerRadius,
                            sin * innerRadius,
                            0.0F
                    )
                    .m_85950_(
                            r,
                            g,
                            b,
                            a
                    )
                    .m_5752_();
        }

        tesselator.m_85914_();
    }

    /**
     * Draws a disc as a triangle fan: the centre vertex first, then 65 rim points. The last point
     * lands at 2π, on the first, and closes the circle. Zero alpha or a radius of zero or less
     * draws nothing.
     */
    private static void drawFilledCircle(
            Matrix4f mat,
            float cx,
            float cy,
            float radius,
            int argb
    ) {
        if (
                (argb >>> 24)
                        == 0
                        || radius <= 0.0F
        ) {
            return;
        }

        float a =
                ((argb >>> 24) & 0xFF)
                        / 255.0F;

        float r =
                ((argb >>> 16) & 0xFF)
                        / 255.0F;

        float g =
                ((argb >>> 8) & 0xFF)
                        / 255.0F;

        float b =
                (argb & 0xFF)
                        / 255.0F;

        Tesselator tesselator =
                Tesselator.m_85913_();

        BufferBuilder buffer =
                tesselator.m_85915_();

        buffer.m_166779_(
                VertexFormat.Mode.TRIANGLE_FAN,
                DefaultVertexFormat.f_85815_
        );

        buffer.m_252986_(
                        mat,
                        cx,
                        cy,
                        0.0F
                )
                .m_85950_(
                        r,
                        g,
                        b,
                        a
                )
                .m_5752_();

        for (
                int i = 0;
                i
                        <= FULL_CIRCLE_SEGMENTS;
                i++
        ) {
            float angle =
                    (float)
                            (
                                    Math.PI
                                            * 2.0
                                            * i
                                            / FULL_CIRCLE_SEGMENTS
                            );

            buffer.m_252986_(
                            mat,
                            cx
                                    + Mth.m_14089_(angle)
                                    * radius,
                            cy
                                    + Mth.m_14031_(angle)
                                    * radius,
                            0.0F
                    )
                    .m_85950_(
                            r,
                            g,
                            b,
                            a
                    )
                    .m_5752_();
        }

        tesselator.m_85914_();
    }

    /**
     * Computes 1-(1-t)^3: 0 at t 0, 0.875 at t 0.5, 1 at t 1. No bounds are applied, so the caller
     * must keep t in range.
     */
    private static float easeOutCubic(
            float t
    ) {
        float inv =
                1.0F - t;

        return (
                1.0F
                        - inv
                        * inv
                        * inv
        );
    }

    /**
     * Computes 1 + 2.35p^3 + 1.35p^2 with p = t-1. That is 0 at t 0 and 1 at t 1, rising above 1
     * in between (about 1.066 at t 0.6), which gives the slices their overshoot.
     */
    private static float easeOutBack(
            float t
    ) {
        float c1 =
                1.35F;

        float c3 =
                c1 + 1.0F;

        float p =
                t - 1.0F;

        return (
                1.0F
                        + c3
                        * p
                        * p
                        * p
                        + c1
                        * p
                        * p
        );
    }

    /**
     * Scales only the alpha byte and keeps RGB: alpha 0xD4 (212) at multiplier 0.5 becomes 106.
     * The multiplier first goes through Mth.m_14036_ with 0 and 1.
     */
    private static int applyAlpha(
            int argb,
            float alphaMultiplier
    ) {
        int origA =
                (argb >>> 24)
                        & 0xFF;

        int newA =
                Math.round(
                        origA
                                * Mth.m_14036_(
                                alphaMultiplier,
                                0.0F,
                                1.0F
                        )
                );

        return (
                (newA << 24)
                        | (argb & 0x00FFFFFF)
        );
    }

    /**
     * Replaces the alpha byte outright and ignores the old one. Only the low 8 bits of alphaByte
     * count, so 256 would become 0.
     */
    private static int withAlpha(
            int argb,
            int alphaByte
    ) {
        return (
                ((alphaByte & 0xFF)
                        << 24)
                        | (argb & 0x00FFFFFF)
        );
    }

    /**
     * Pulls out each of the four channels, passes it with t to Mth.m_14179_, rounds the result and
     * packs them back as ARGB. t first goes through Mth.m_14036_ with 0 and 1.
     */
    private static int lerpColor(
            int c1,
            int c2,
            float t
    ) {
        t = Mth.m_14036_(
                t,
                0.0F,
                1.0F
        );

        int a =
                Math.round(
                        Mth.m_14179_(
                                t,
                                (c1 >>> 24)
                                        & 0xFF,
                                (c2 >>> 24)
                                        & 0xFF
                        )
                );

        int r =
                Math.round(
                        Mth.m_14179_(
                                t,
                                (c1 >>> 16)
                                        & 0xFF,
                                (c2 >>> 16)
                                        & 0xFF
                        )
                );

        int g =
                Math.round(
                        Mth.m_14179_(
                                t,
                                (c1 >>> 8)
                                        & 0xFF,
                                (c2 >>> 8)
                                        & 0xFF
                        )
                );

        int b =
                Math.round(
                        Mth.m_14179_(
                                t,
                                c1 & 0xFF,
                                c2 & 0xFF
                        )
                );

        return (
                (a << 24)
                        | (r << 16)
                        | (g << 8)
                        | b
        );
    }

    /**
     * Result of computeLayout: the screen centre, the fit scale that render applies to every
     * radius, and the deadzone radius already multiplied by that scale.
     */
    public record WheelLayout(
            int centerX,
            int centerY,
            float layoutScale,
            float deadzoneRadiusPx
    ) {
    }
}
