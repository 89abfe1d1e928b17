/*
 * Checks paging and the slash search on the wheel. The menu helper caps each ring at two slices,
 * so extra slices spill onto further pages. The scroll helper sends wheel deltas straight to the
 * open screen at the centre and returns whether the screen consumed them.
 */
package com.talvavio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvavio.Game;
import com.talvavio.api.RadialMenu;
import com.talvavio.api.RadialSlice;
import com.talvavio.api.TalvaVio;

import java.util.List;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PagingAndSearchTest {
  private Minecraft mc;

  @BeforeEach
  void setUp() {
    mc = Game.reset();
  }

  private static RadialMenu menu(boolean allowMovement, String... ids) {
    // With two slices per ring, five slices make pages of 2, 2 and 1, shown as "Page 1/3".
    RadialMenu.Builder builder = RadialMenu.builder().maxSlicesPerRing(2).allowMovementWhileOpen(allowMovement);
    for (String id : ids) {
      builder.slice(RadialSlice.builder(id).build());
    }
    return builder.build();
  }

  private boolean scroll(double delta) {
    return mc.f_91080_.m_6050_(Game.CENTER_X, Game.CENTER_Y, delta);
  }

  @Test
  void moreSlicesThanARingHoldsPageByScrollingBothWaysAndWrap() {
    TalvaVio.open(menu(true, "s0", "s1", "s2", "s3", "s4"));
    assertTrue(Game.settle(null).contains("Page 1/3 • Scroll"));
    // A negative delta moves one page forward and is consumed: page 1 becomes page 2, with s2 at
    // the top.
    assertTrue(scroll(-1.0));
    assertEquals(List.of("s2", "Page 2/3 • Scroll"), Game.hover(0));
    // From page 2, two steps back pass page 1 and wrap to page 3. One step forward from page 3
    // then wraps to page 1.
    scroll(1.0);
    scroll(1.0);
    assertEquals(List.of("s4", "Page 3/3 • Scroll"), Game.hover(0));
    scroll(-1.0);
    assertEquals("s0", Game.hover(0).get(0));

    TalvaVio.open(menu(true, "s0", "s1"));
    // With a single page there is nothing to scroll, and the event is not consumed.
    assertFalse(scroll(-1.0));
  }

  @Test
  void slashSearchFiltersByLabelAndEditsLeavesAndClears() {
    Game.chat("/talvavio demo");
    Game.settle(null);
    assertTrue(Game.press(GLFW.GLFW_KEY_SLASH, 0));
    // The slash that toggled search also arrives as a typed character, and is dropped.
    assertFalse(mc.f_91080_.m_5534_('/', 0));
    Game.type("SC");
    List<String> hub = Game.hover(0);
    // "SC" matches Scout whatever the case, and the query is drawn with a trailing cursor.
    assertEquals("Scout", hub.get(0));
    assertTrue(hub.contains("Search: SC_"));
    Game.press(GLFW.GLFW_KEY_BACKSPACE, 0);
    // Backspace leaves "S", which matches any label containing an s; Tools is the first of these.
    assertEquals("Tools", Game.hover(0).get(0));
    // Ctrl+Backspace clears the one-word query, so the full ring returns with Waypoint at the top.
    Game.press(GLFW.GLFW_KEY_BACKSPACE, GLFW.GLFW_MOD_CONTROL);
    assertEquals("Waypoint", Game.hover(0).get(0));
    Game.type("lan");
    // Enter leaves search but keeps the filter, drawn as "Filter: lan".
    assertTrue(Game.press(GLFW.GLFW_KEY_ENTER, 0));
    hub = Game.hover(0);
    assertEquals("Lantern", hub.get(0));
    assertTrue(hub.contains("Filter: lan"));
    // Back into search with the real key: its typed slash is dropped, and the query is kept.
    Game.hold("slash", GLFW.GLFW_KEY_SLASH);
    Game.release("slash", GLFW.GLFW_KEY_SLASH);
    assertTrue(Game.hover(0).contains("Search: lan_"));
    // Escape in search clears the query and leaves search without closing the wheel.
    assertTrue(Game.press(GLFW.GLFW_KEY_ESCAPE, 0));
    assertEquals("Waypoint", Game.hover(0).get(0));
    assertTrue(TalvaVio.isOpen());
  }

  @Test
  void aMenuWithoutMovementStartsInSearchAndEscapeCloses() {
    // With movement off, the wheel opens straight into search, so typing filters without a slash.
    // Escape then closes the wheel instead of only leaving search.
    TalvaVio.open(menu(false, "alpha", "beta"));
    Game.type("B");
    assertEquals("beta", Game.settle(0.0).get(0));
    Game.press(GLFW.GLFW_KEY_ESCAPE, 0);
    Game.settle(null);
    assertNull(mc.f_91080_);
  }
}
