/*
 * Unit checks on the public API's argument rules. The static TalvaVio entry points reject null
 * with a NullPointerException carrying a fixed message. The RadialMenu and RadialSlice builders
 * clamp, copy and normalise what they are given, and each case is read back through the built
 * object's getters.
 */
package com.talvavio.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Arrays;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ApiChecksTest {
    /**
     * Passes only if the call throws NullPointerException and its message equals the given text
     * exactly, so rewording any of the API's messages fails these checks.
     */
    private static void assertRejected(String message, Executable call) {
        assertEquals(message, assertThrows(NullPointerException.class, call).getMessage());
    }

    @Test
    void talvaVioRejectsANullMenuKeyOrSupplier() {
        // Key code -1 leaves the mapping unbound. The mapping only has to be non-null, so that the
        // call under test rejects the other argument.
        KeyMapping key = new KeyMapping("key.test.api", InputConstants.Type.KEYSYM, -1, "key.categories.misc");
        RadialMenu menu = RadialMenu.builder().build();
        assertRejected("RadialMenu must not be null", () -> TalvaVio.open(null));
        assertRejected("RadialMenu must not be null", () -> TalvaVio.open(null, key));
        assertRejected("Sub-menu must not be null", () -> TalvaVio.openSubMenu(null));
        assertRejected("KeyMapping must not be null", () -> TalvaVio.registerKeybind(null, () -> menu));
        assertRejected("Menu supplier must not be null", () -> TalvaVio.registerKeybind(key, null));
    }

    @Test
    void radialMenuClampsItsSettingsAndCopiesItsSlices() {
        // Every setting here is out of range: a negative deadzone and gap, zero slices per ring,
        // and an outer radius too close to the inner one. The asserts below show the inner radius
        // raised from 5 to 10 and the outer from 20 to 26.
        RadialMenu.Builder builder = RadialMenu.builder()
                .deadzoneRadius(-5.0F)
                .maxSlicesPerRing(0)
                .radii(5.0F, 20.0F)
                .gapDegrees(-1.0F)
                .slice(RadialSlice.builder("a").build());
        RadialMenu menu = builder.build();
        assertEquals(0.0F, menu.getDeadzoneRadius());
        assertEquals(1, menu.getMaxSlicesPerRing());
        assertEquals(10.0F, menu.getInnerRadius());
        assertEquals(26.0F, menu.getOuterRadius());
        assertEquals(0.0F, menu.getGapDegrees());
        // The slice added after build does not reach the built menu, which still holds one slice.
        // The menu therefore keeps its own list, and that list is read-only.
        builder.slice(RadialSlice.builder("b").build());
        assertEquals(1, menu.getSlices().size());
        assertThrows(UnsupportedOperationException.class, () -> menu.getSlices().clear());
        // A null in a collection throws, and the slices before it stay added.
        assertThrows(NullPointerException.class,
                () -> builder.slices(Arrays.asList(RadialSlice.builder("c").build(), null)));
        // Three slices: a, b and c. The null stopped slices() only after c had been added.
        assertEquals(3, builder.build().getSlices().size());
    }

    @Test
    void radialSliceNormalisesColoursAndKeepsOneIcon() {
        // A colour with no alpha bits gets full alpha (0x4CC9F0 becomes 0xFF4CC9F0), except 0
        // itself, which stays 0. A colour that already has alpha bits is kept as given.
        assertEquals(0xFF4CC9F0, RadialSlice.builder("a").accentColor(0x4CC9F0).build().getAccentColor());
        assertEquals(0, RadialSlice.builder("a").accentColor(0).build().getAccentColor());
        assertEquals(0x80FFFFFF, RadialSlice.builder("a").accentColor(0x80FFFFFF).build().getAccentColor());
        assertEquals(0xFF123456, RadialSlice.builder("a").backgroundColor(0x123456).build().getBackgroundColor());

        ResourceLocation texture = new ResourceLocation("minecraft", "textures/item/diamond.png");
        // Icons are exclusive: the last icon call wins and clears the other kind, in either order.
        RadialSlice item = RadialSlice.builder("a").icon(texture).icon(new ItemStack(Items.f_42522_)).build();
        assertNull(item.getIconTexture());
        assertFalse(item.getIconItem().m_41619_());
        RadialSlice textured = RadialSlice.builder("a").icon(new ItemStack(Items.f_42522_)).icon(texture).build();
        assertEquals(texture, textured.getIconTexture());
        assertTrue(textured.getIconItem().m_41619_());
        // A null stack is not kept as null: getIconItem still returns a stack for which m_41619_
        // is true.
        assertTrue(RadialSlice.builder("a").icon((ItemStack) null).build().getIconItem().m_41619_());

        // enabled(true) after disabled(...) re-enables the slice but keeps the reason text. The
        // label falls back to the id, and the default onSelect can be run.
        RadialSlice reEnabled = RadialSlice.builder("a").disabled("Locked").enabled(true).build();
        assertTrue(reEnabled.isEnabled());
        assertEquals("Locked", reEnabled.getDisabledReason().getString());
        assertEquals("a", reEnabled.getLabel().getString());
        reEnabled.getOnSelect().run();
    }
}
