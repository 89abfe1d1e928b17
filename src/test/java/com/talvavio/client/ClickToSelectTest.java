/*
 * End-to-end checks of the wheel in click mode, driven through Game. Before each test the demo
 * wheel is opened by chat command, and some tests then open a menu of their own with
 * TalvaVio.open. The mouse is placed by clock angle during a render, then the test clicks and
 * reads the drawn text and the action-bar messages. The first rendered line is the hovered slice's
 * label or the menu's title, which tells the test which slice or menu is showing.
 */
package com.talvavio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvavio.Game;
import com.talvavio.api.RadialMenu;
import com.talvavio.api.RadialSlice;
import com.talvavio.api.TalvaVio;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClickToSelectTest {
  /**
   * The title is read from the demo menu itself, so the assertions don't hard-code it.
   */
  private static final String DEMO_TITLE = DemoRadialMenu.create(false).getTitle().getString();

  private Minecraft mc;

  @BeforeEach
  void setUp() {
    mc = Game.reset();
    Game.chat("/talvavio demo");
    // Runs the open animation to its end with the mouse at the centre before any hover.
    Game.settle(null);
  }

  @Test
  void theSliceUnderTheMouseByClockAngleRunsAndTheWheelCloses() {
    assertEquals("Waypoint", Game.hover(-10).get(0));
    assertEquals("Tools", Game.hover(30).get(0));
    assertEquals("Lantern", Game.hover(90).get(0));
    assertEquals("Overdrive", Game.hover(270).get(0));
    Game.hover(0);
    // Game.click always reports the centre, yet Waypoint is chosen. The slice therefore comes from
    // the mouse position of the last render, not from the click's coordinates.
    assertTrue(Game.click(0));
    assertEquals(1, Game.actionBar().size());
    assertTrue(Game.actionBar().get(0).endsWith("Waypoint marker placed!"));
    Game.settle(null);
    assertNull(mc.f_91080_);
  }

  @Test
  void aDisabledSliceRunsNothingAndADeadzoneClickIsNotConsumed() {
    // In the demo, 135 degrees falls on a disabled slice: the click is consumed but runs nothing.
    Game.hover(135);
    assertTrue(Game.click(0));
    Game.render(Game.CENTER_X, Game.CENTER_Y);
    // A render at the centre puts the mouse in the deadzone, where a left click returns false.
    assertFalse(Game.click(0));
    assertTrue(Game.actionBar().isEmpty());
    // The wheel is still open, not closing: a slice can still be chosen.
    Game.hover(0);
    assertTrue(Game.click(0));
    assertEquals(1, Game.actionBar().size());
  }

  @Test
  void subMenuOpensAndBackRightClickAndEscapeReturnToTheParent() {
    Game.hover(45);
    assertTrue(Game.click(0));
    // A sub-menu's hub shows its title, a back hint and the filter hint.
    assertEquals(List.of("Tools Sub-Menu", "Right-click: Back", "[/] Filter"), Game.settle(null));
    Game.hover(270);
    assertTrue(Game.click(0));
    assertEquals(DEMO_TITLE, Game.settle(null).get(0));
    for (int i = 0; i < 2; i++) {
      Game.hover(45);
      Game.click(0);
      assertEquals("Tools Sub-Menu", Game.settle(null).get(0));
      // The first pass goes back by right click and the second by Escape. Both are consumed and
      // land on the parent.
      assertTrue(i == 0 ? Game.click(1) : Game.press(GLFW.GLFW_KEY_ESCAPE, 0));
      assertEquals(DEMO_TITLE, Game.settle(null).get(0));
    }
    // At the top level there is no parent, so right click closes the wheel, and Escape does the
    // same below.
    assertTrue(Game.click(1));
    Game.settle(null);
    assertNull(mc.f_91080_);
    Game.chat("/talvavio demo");
    Game.settle(null);
    assertTrue(Game.press(GLFW.GLFW_KEY_ESCAPE, 0));
    Game.settle(null);
    assertNull(mc.f_91080_);
  }

  @Test
  void aSliceThatOpensAnotherMenuLeavesThatMenuOpen() {
    // The slice's onSelect opens another menu. The click that ran it must not then close the menu
    // it just opened.
    TalvaVio.open(RadialMenu.builder()
        .slice(RadialSlice.builder("next").onSelect(() -> TalvaVio.open(RadialMenu.builder().title("Next").build())).build())
        .build());
    Game.settle(0.0);
    assertTrue(Game.click(0));
    assertEquals("Next", Game.settle(null).get(0));
  }

  @Test
  void rightClickAndShiftClickHandlersRunInsteadOfTheDefault() {
    List<String> ran = new ArrayList<>();
    TalvaVio.open(RadialMenu.builder()
        .holdToSelect(false)
        .slice(RadialSlice.builder("only")
            .onSelect(() -> ran.add("select"))
            .onRightClick(() -> ran.add("right"))
            .onShiftLeftClick(() -> ran.add("shift"))
            .build())
        .build());
    Game.settle(0.0);
    // Right click runs onRightClick instead of going back or closing.
    assertTrue(Game.click(1));
    // Shift is held through the real window so the game's own key state sees it. The finally
    // releases it even if the click fails.
    Game.hold("shift", GLFW.GLFW_KEY_LEFT_SHIFT);
    try {
      assertTrue(Game.click(0));
    } finally {
      Game.release("shift", GLFW.GLFW_KEY_LEFT_SHIFT);
    }
    assertEquals(List.of("right", "shift"), ran);
    // Neither handler closed the wheel, so a plain left click can still run onSelect.
    assertNotNull(mc.f_91080_);
    assertTrue(Game.click(0));
    assertEquals(List.of("right", "shift", "select"), ran);
  }
}
