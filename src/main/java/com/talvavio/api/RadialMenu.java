/*
 * Holds the settings of one radial menu as values that cannot change once built, assembled through
 * the nested Builder. Callers chain Builder setters, which store raw values without checks.
 * build() then hands the builder to the private constructor, which copies the slice list and
 * clamps each numeric setting to a usable range. The getters return only those clamped values, so
 * a built menu does not change when its builder is later reused or modified.
 */
package com.talvavio.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/**
 * Builder-based definition for one radial menu "screen".
 */
public final class RadialMenu {
    /**
     * Seed values for a new Builder; they already satisfy every clamp in the constructor, so an
     * untouched builder yields exactly these numbers (outer 104 is at least inner 42 + 16).
     */
    public static final int DEFAULT_MAX_SLICES_PER_RING = 10;
    public static final float DEFAULT_DEADZONE_RADIUS = 26.0F;
    public static final float DEFAULT_INNER_RADIUS = 42.0F;
    public static final float DEFAULT_OUTER_RADIUS = 104.0F;
    public static final float DEFAULT_GAP_DEGREES = 2.5F;

    @Nullable
    private final Component title;
    private final List<RadialSlice> slices;
    @Nullable
    private final CenterHubRenderer centerHubRenderer;
    private final boolean holdToSelect;
    private final float deadzoneRadius;
    private final boolean allowMovementWhileOpen;
    private final int maxSlicesPerRing;
    private final float innerRadius;
    private final float outerRadius;
    private final float gapDegrees;

    private RadialMenu(Builder builder) {
        this.title = builder.title;
        // Copying before wrapping means slices added to the builder after build() don't reach this
        // menu, and the returned list rejects add or remove with UnsupportedOperationException;
        // insertion order and duplicates are kept.
        this.slices = Collections.unmodifiableList(new ArrayList<>(builder.slices));
        this.centerHubRenderer = builder.centerHubRenderer;
        this.holdToSelect = builder.holdToSelect;
        // A negative deadzone becomes 0, e.g. -5 gives 0; there is no upper bound.
        this.deadzoneRadius = Math.max(0.0F, builder.deadzoneRadius);
        this.allowMovementWhileOpen = builder.allowMovementWhileOpen;
        // Zero or negative counts become 1, e.g. maxSlicesPerRing(0) gives 1.
        this.maxSlicesPerRing = Math.max(1, builder.maxSlicesPerRing);
        this.innerRadius = Math.max(10.0F, builder.innerRadius);
        // Uses the already clamped inner radius, so this must follow the line above; the ring is
        // at least 16 wide. Example: radii(5, 20) gives inner 10 and outer max(26, 20) = 26;
        // radii(42, 50) gives outer 58.
        this.outerRadius = Math.max(this.innerRadius + 16.0F, builder.outerRadius);
        this.gapDegrees = Math.max(0.0F, builder.gapDegrees);
    }

    /**
     * Starts building a radial menu.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public Component getTitle() {
        return this.title;
    }

    public List<RadialSlice> getSlices() {
        return this.slices;
    }

    @Nullable
    public CenterHubRenderer getCenterHubRenderer() {
        return this.centerHubRenderer;
    }

    public boolean isHoldToSelect() {
        return this.holdToSelect;
    }

    public float getDeadzoneRadius() {
        return this.deadzoneRadius;
    }

    public boolean isAllowMovementWhileOpen() {
        return this.allowMovementWhileOpen;
    }

    public int getMaxSlicesPerRing() {
        return this.maxSlicesPerRing;
    }

    public float getInnerRadius() {
        return this.innerRadius;
    }

    public float getOuterRadius() {
        return this.outerRadius;
    }

    public float getGapDegrees() {
        return this.gapDegrees;
    }

    /**
     * Mutable and reusable: build() may be called repeatedly, and each call takes its own copy of
     * the current slice list.
     */
    public static final class Builder {
        @Nullable
        private Component title;
        private final List<RadialSlice> slices = new ArrayList<>();
        @Nullable
        private CenterHubRenderer centerHubRenderer;
        private boolean holdToSelect = true;
        private float deadzoneRadius = DEFAULT_DEADZONE_RADIUS;
        private boolean allowMovementWhileOpen = true;
        private int maxSlicesPerRing = DEFAULT_MAX_SLICES_PER_RING;
        private float innerRadius = DEFAULT_INNER_RADIUS;
        private float outerRadius = DEFAULT_OUTER_RADIUS;
        private float gapDegrees = DEFAULT_GAP_DEGREES;

        private Builder() {
        }

        public Builder title(@Nullable Component title) {
            this.title = title;
            return this;
        }

        public Builder title(@Nullable String title) {
            this.title = title == null ? null : Component.m_237113_(title);
            return this;
        }

        public Builder slice(RadialSlice slice) {
            // A null slice throws NullPointerException at once; the same slice may be added more
            // than once.
            this.slices.add(Objects.requireNonNull(slice, "Slice must not be null"));
            return this;
        }

        /**
         * Each element goes through slice(), so a null element throws midway and leaves the
         * elements before it already added to this builder.
         */
        public Builder slices(Collection<RadialSlice> slices) {
            Objects.requireNonNull(slices, "Slices collection must not be null");
            for (RadialSlice slice : slices) {
                this.slice(slice);
            }
            return this;
        }

        public Builder centerHubRenderer(@Nullable CenterHubRenderer renderer) {
            this.centerHubRenderer = renderer;
            return this;
        }

        public Builder holdToSelect(boolean holdToSelect) {
            this.holdToSelect = holdToSelect;
            return this;
        }

        public Builder deadzoneRadius(float deadzoneRadius) {
            this.deadzoneRadius = deadzoneRadius;
            return this;
        }

        public Builder allowMovementWhileOpen(boolean allowMovementWhileOpen) {
            this.allowMovementWhileOpen = allowMovementWhileOpen;
            return this;
        }

        public Builder maxSlicesPerRing(int maxSlicesPerRing) {
            this.maxSlicesPerRing = maxSlicesPerRing;
            return this;
        }

        /**
         * Both radii are stored as given; the constructor later raises inner to at least 10 and
         * outer to at least inner + 16.
         */
        public Builder radii(float innerRadius, float outerRadius) {
            this.innerRadius = innerRadius;
            this.outerRadius = outerRadius;
            return this;
        }

        public Builder gapDegrees(float gapDegrees) {
            this.gapDegrees = gapDegrees;
            return this;
        }

        public RadialMenu build() {
            return new RadialMenu(this);
        }
    }
}
