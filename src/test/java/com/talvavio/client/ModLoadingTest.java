/*
 * Checks what loading the mod adds to the game: a demo key mapping that starts unbound and opens
 * the demo wheel in hold mode once bound, and a /talvavio demo command that opens the wheel in
 * click mode.
 */
package com.talvavio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.talvavio.Game;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ModLoadingTest {
  private static final String DEMO_TITLE = DemoRadialMenu.create(false).getTitle().getString();

  private Minecraft mc;

  @BeforeEach
  void setUp() {
    mc = Game.reset();
  }

  @Test
  void loadingRegistersTheUnboundDemoKeyWhichOpensTheDemoWheelOnceBound() {
    KeyMapping demo = Arrays.stream(mc.f_91066_.keyMappings)
        .filter(mapping -> mapping.m_90860_().equals("key.talvavio.demo"))
        .findFirst()
        .orElseThrow();
    // -1 is the unbound key code, so the demo key does nothing until it is bound.
    assertEquals(-1, demo.getKey().m_84873_());
    Main.console("bind key.talvavio.demo " + GLFW.GLFW_KEY_G);
    try {
      Game.hold("g", GLFW.GLFW_KEY_G);
      Main.tick();
      assertInstanceOf(RadialScreen.class, mc.f_91080_);
      // The "Release to select" hint shows that a wheel opened by a key uses hold mode.
      assertEquals(List.of(DEMO_TITLE, "Release to select", "[/] Filter"), Game.settle(null));
    } finally {
      Game.release("g", GLFW.GLFW_KEY_G);
      // Unbinding in finally leaves G free for other tests, which share the one game.
      Main.console("bind key.talvavio.demo -1");
    }
  }

  @Test
  void demoCommandOpensTheDemoWheelInClickMode() {
    Main.console("/talvavio demo");
    // The command queues the opening for the game loop, as chat is still closing.
    assertNull(mc.f_91080_);
    mc.runAllTasks();
    assertInstanceOf(RadialScreen.class, mc.f_91080_);
    List<String> hub = Game.settle(null);
    assertEquals(DEMO_TITLE, hub.get(0));
    assertEquals("Click to select", hub.get(1));
    // No console line may start with Error while the command ran.
    assertFalse(Main.shown().stream().anyMatch(line -> line.startsWith("Error")));
  }
}
