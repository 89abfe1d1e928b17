/*
 * Checks hold mode. A registered key mapping opens the wheel while its key is held, and releasing
 * the key chooses the hovered slice. Keys are sent to the real GLFW window, and Main.tick lets the
 * game read them. The menu factory is registered once for the whole class, and RAN records which
 * slices ran; it is cleared before each test.
 */
package com.talvavio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import com.talvavio.Game;
import com.talvavio.api.RadialMenu;
import com.talvavio.api.RadialSlice;
import com.talvavio.api.TalvaVio;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class HoldToSelectTest {
  /**
   * H is also bound by the declining mapping in register, so two mappings share this key.
   */
  private static final KeyMapping KEY =
      new KeyMapping("key.test.hold", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_H, "key.categories.misc");
  private static final List<String> RAN = new ArrayList<>();

  private Minecraft mc;

  @BeforeAll
  static void register() {
    Game.start();
    // A factory that declines leaves the key to the next mapping bound to it.
    KeyMapping declining =
        new KeyMapping("key.test.declining", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_H, "key.categories.misc");
    TalvaVio.registerKeybind(declining, () -> null);
    // The slices run north, east, south and west, so the test angles 0, 90, 180 and 270 land on
    // them in that order.
    TalvaVio.registerKeybind(KEY, () -> RadialMenu.builder()
        .slice(slice("north"))
        .slice(slice("east"))
        .slice(RadialSlice.builder("south").disabled("Locked").onSelect(() -> RAN.add("south")).build())
        .slice(RadialSlice.builder("west").onSelect(() -> TalvaVio.openSubMenu(RadialMenu.builder()
            .title("Sub")
            .slice(slice("sub"))
            .build())).build())
        .build());
  }

  private static RadialSlice slice(String id) {
    return RadialSlice.builder(id).onSelect(() -> RAN.add(id)).build();
  }

  @BeforeEach
  void setUp() {
    mc = Game.reset();
    RAN.clear();
  }

  @AfterEach
  void letGo() {
    // Releases H after every test, even on failure, since a key still held reopens the wheel on
    // the next tick.
    Game.release("h", GLFW.GLFW_KEY_H);
  }

  private void holdAndOpen() {
    Game.hold("h", GLFW.GLFW_KEY_H);
    // One tick lets the game read the held key and open the wheel.
    Main.tick();
    assertInstanceOf(RadialScreen.class, mc.f_91080_);
  }

  @Test
  void holdingTheKeyOpensInHoldModeAndReleasingOverASliceRunsIt() {
    holdAndOpen();
    // The second line of the idle hub is the mode hint.
    assertEquals("Release to select", Game.settle(null).get(1));
    Game.settle(90.0);
    Game.release("h", GLFW.GLFW_KEY_H);
    // The release alone selected: east ran before any close animation was rendered.
    assertEquals(List.of("east"), RAN);
    Game.settle(null);
    assertNull(mc.f_91080_);
  }

  @Test
  void releasingInTheDeadzoneOrOverADisabledSliceClosesAndRunsNothing() {
    // null is the deadzone at the centre; 180 is the disabled south slice.
    for (Double where : new Double[] {null, 180.0}) {
      holdAndOpen();
      Game.settle(where);
      Game.release("h", GLFW.GLFW_KEY_H);
      Game.settle(null);
      assertNull(mc.f_91080_);
    }
    assertTrue(RAN.isEmpty());
  }

  @Test
  void releasingOverASubMenuSliceKeepsTheSubMenuOpenForAClick() {
    holdAndOpen();
    Game.settle(270.0);
    Game.release("h", GLFW.GLFW_KEY_H);
    // The sub-menu opened by the release stays open, unlike a plain slice, and its own slice then
    // takes a click.
    assertEquals("Sub", Game.settle(null).get(0));
    Game.settle(0.0);
    assertTrue(Game.click(0));
    assertEquals(List.of("sub"), RAN);
  }

  @Test
  void anotherScreenResetsTheWheelAndAKeyStillHeldReopensIt() {
    holdAndOpen();
    // Another screen removes the wheel. While that screen is up, a tick with H held does not
    // reopen the wheel; once it closes, the next tick does.
    mc.m_91152_(new Screen(Component.m_237113_("Inventory")) {
    });
    assertFalse(TalvaVio.isOpen());
    Main.tick();
    assertFalse(TalvaVio.isOpen());
    mc.m_91152_(null);
    Main.tick();
    assertTrue(TalvaVio.isOpen());
    assertInstanceOf(RadialScreen.class, mc.f_91080_);
  }
}
