/*
 * Describes one selectable slice as values that cannot change once built, assembled through the
 * nested Builder, which starts from a required id. The setters store settings, and build() passes
 * the builder to the private constructor, which fills gaps: ItemStack.f_41583_ for a missing icon
 * item, an empty Runnable for a missing select action, and a fully opaque accent color. The
 * builder keeps an item icon and a texture icon mutually exclusive by resetting one when the other
 * is set. Right-click and shift-left-click actions stay nullable, so readers must check them,
 * while getOnSelect never returns null.
 */
package com.talvavio.api;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Declarative data object representing a selectable radial-menu slice.
 */
public final class RadialSlice {
    /**
     * Already carries full alpha, so normalizeColor returns it unchanged.
     */
    public static final int DEFAULT_ACCENT_COLOR = 0xFF4CC9F0;

    private final String id;
    private final Component label;
    @Nullable
    private final Component subtitle;
    private final ItemStack iconItem;
    @Nullable
    private final ResourceLocation iconTexture;
    @Nullable
    private final ResourceLocation backgroundTexture;
    /**
     * Boxed so that null can mean no color was set, apart from any int value including 0.
     */
    @Nullable
    private final Integer backgroundColor;
    @Nullable
    private final SliceBackgroundRenderer backgroundRenderer;
    private final int accentColor;
    private final boolean enabled;
    @Nullable
    private final Component disabledReason;
    private final Runnable onSelect;
    @Nullable
    private final Runnable onRightClick;
    @Nullable
    private final Runnable onShiftLeftClick;

    private RadialSlice(Builder builder) {
        this.id = builder.id;
        this.label = builder.label;
        this.subtitle = builder.subtitle;
        // The builder's setters never leave iconItem null; this still maps null to
        // ItemStack.f_41583_ and otherwise calls m_41777_ on the builder's stack.
        this.iconItem = builder.iconItem == null ? ItemStack.f_41583_ : builder.iconItem.m_41777_();
        this.iconTexture = builder.iconTexture;
        this.backgroundTexture = builder.backgroundTexture;
        this.backgroundColor = builder.backgroundColor;
        this.backgroundRenderer = builder.backgroundRenderer;
        // The accent color is normalized here at build time, while backgroundColor is normalized
        // in its setter; both give the same result.
        this.accentColor = normalizeColor(builder.accentColor);
        this.enabled = builder.enabled;
        this.disabledReason = builder.disabledReason;
        // Substituting an empty action lets callers run getOnSelect().run() without a null check.
        this.onSelect = builder.onSelect == null ? () -> {
        } : builder.onSelect;
        this.onRightClick = builder.onRightClick;
        this.onShiftLeftClick = builder.onShiftLeftClick;
    }

    /**
     * Starts building a radial slice with the given id.
     */
    public static Builder builder(String id) {
        return new Builder(id);
    }

    public String getId() {
        return this.id;
    }

    public Component getLabel() {
        return this.label;
    }

    @Nullable
    public Component getSubtitle() {
        return this.subtitle;
    }

    public ItemStack getIconItem() {
        return this.iconItem;
    }

    @Nullable
    public ResourceLocation getIconTexture() {
        return this.iconTexture;
    }

    @Nullable
    public ResourceLocation getBackgroundTexture() {
        return this.backgroundTexture;
    }

    @Nullable
    public Integer getBackgroundColor() {
        return this.backgroundColor;
    }

    @Nullable
    public SliceBackgroundRenderer getBackgroundRenderer() {
        return this.backgroundRenderer;
    }

    public int getAccentColor() {
        return this.accentColor;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Nullable
    public Component getDisabledReason() {
        return this.disabledReason;
    }

    public Runnable getOnSelect() {
        return this.onSelect;
    }

    @Nullable
    public Runnable getOnRightClick() {
        return this.onRightClick;
    }

    @Nullable
    public Runnable getOnShiftLeftClick() {
        return this.onShiftLeftClick;
    }

    // Colors given without an alpha channel are made fully opaque.
    private static int normalizeColor(int color) {
        // Only a nonzero color with zero alpha is changed: 0x4CC9F0 becomes 0xFF4CC9F0, 0x80FF0000
        // keeps its alpha, and 0 stays 0, a fully transparent color.
        if ((color & 0xFF000000) == 0 && color != 0) {
            return 0xFF000000 | (color & 0x00FFFFFF);
        }
        return color;
    }

    public static final class Builder {
        private final String id;
        private Component label;
        @Nullable
        private Component subtitle;
        private ItemStack iconItem = ItemStack.f_41583_;
        @Nullable
        private ResourceLocation iconTexture;
        @Nullable
        private ResourceLocation backgroundTexture;
        @Nullable
        private Integer backgroundColor;
        @Nullable
        private SliceBackgroundRenderer backgroundRenderer;
        private int accentColor = DEFAULT_ACCENT_COLOR;
        private boolean enabled = true;
        @Nullable
        private Component disabledReason;
        @Nullable
        private Runnable onSelect;
        @Nullable
        private Runnable onRightClick;
        @Nullable
        private Runnable onShiftLeftClick;

        /**
         * The id is required; it also becomes the default label, so a slice built without label()
         * shows its id text.
         */
        private Builder(String id) {
            this.id = Objects.requireNonNull(id, "Slice id must not be null");
            this.label = Component.m_237113_(id);
        }

        public Builder label(Component label) {
            this.label = Objects.requireNonNull(label, "Slice label must not be null");
            return this;
        }

        public Builder label(String label) {
            // The null check runs before wrapping, so a null String fails with the same message as
            // the Component overload.
            return this.label(Component.m_237113_(Objects.requireNonNull(label, "Slice label must not be null")));
        }

        public Builder subtitle(@Nullable Component subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder subtitle(@Nullable String subtitle) {
            this.subtitle = subtitle == null ? null : Component.m_237113_(subtitle);
            return this;
        }

        /**
         * Clears any texture icon; a null stack falls back to ItemStack.f_41583_. Whichever icon
         * method is called last wins.
         */
        public Builder icon(ItemStack iconItem) {
            this.iconItem = iconItem == null ? ItemStack.f_41583_ : iconItem.m_41777_();
            this.iconTexture = null;
            return this;
        }

        /**
         * Resets the item icon; passing null clears the texture too, leaving only
         * ItemStack.f_41583_ as the item.
         */
        public Builder icon(ResourceLocation iconTexture) {
            this.iconTexture = iconTexture;
            this.iconItem = ItemStack.f_41583_;
            return this;
        }

        public Builder backgroundTexture(@Nullable ResourceLocation backgroundTexture) {
            this.backgroundTexture = backgroundTexture;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            // Normalized at once, e.g. 0x202020 is stored as 0xFF202020.
            this.backgroundColor = normalizeColor(backgroundColor);
            return this;
        }

        public Builder backgroundRenderer(@Nullable SliceBackgroundRenderer backgroundRenderer) {
            this.backgroundRenderer = backgroundRenderer;
            return this;
        }

        public Builder accentColor(int accentColor) {
            // Stored raw here; build() applies normalizeColor.
            this.accentColor = accentColor;
            return this;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Sets both fields; a later enabled(true) re-enables the slice but keeps this reason, so
         * the order of calls matters.
         */
        public Builder disabled(Component reason) {
            this.enabled = false;
            this.disabledReason = reason;
            return this;
        }

        public Builder disabled(String reason) {
            return this.disabled(Component.m_237113_(reason));
        }

        /**
         * Null is accepted; build() then substitutes an empty action.
         */
        public Builder onSelect(@Nullable Runnable onSelect) {
            this.onSelect = onSelect;
            return this;
        }

        public Builder onRightClick(@Nullable Runnable onRightClick) {
            this.onRightClick = onRightClick;
            return this;
        }

        public Builder onShiftLeftClick(@Nullable Runnable onShiftLeftClick) {
            this.onShiftLeftClick = onShiftLeftClick;
            return this;
        }

        /**
         * The builder isn't reset, so calling build() again gives another slice with the same
         * settings.
         */
        public RadialSlice build() {
            return new RadialSlice(this);
        }
    }
}
