/*
 * Checks that held movement keys still drive the player's input while the demo wheel is open, that
 * shift scales them, and that entering search with slash stops all movement even with the keys
 * held.
 */
package com.talvavio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvavio.Game;

import net.minecraft.client.main.Main;
import net.minecraft.client.player.Input;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class MovementTest {
  @AfterEach
  void letGo() {
    // Releases the keys even after a failure; each release waits until GLFW reports it.
    Game.release("w", GLFW.GLFW_KEY_W);
    Game.release("a", GLFW.GLFW_KEY_A);
    Game.release("shift", GLFW.GLFW_KEY_LEFT_SHIFT);
  }

  @Test
  void heldMovementKeysDriveThePlayerWhileTheWheelIsOpenButNotInSearch() {
    Game.reset();
    Game.chat("/talvavio demo");
    Input input = Main.input();
    Game.hold("w", GLFW.GLFW_KEY_W);
    Game.hold("a", GLFW.GLFW_KEY_A);
    Main.tick();
    // With W and A held, both float fields read 1.0 and both flags are set.
    assertEquals(1.0F, input.f_108567_);
    assertEquals(1.0F, input.f_108566_);
    assertTrue(input.f_108568_ && input.f_108570_);
    Game.hold("shift", GLFW.GLFW_KEY_LEFT_SHIFT);
    Main.tick();
    // Holding shift cuts both values to 0.3 and sets f_108573_.
    assertEquals(0.3F, input.f_108567_, 1.0E-6F);
    assertEquals(0.3F, input.f_108566_, 1.0E-6F);
    assertTrue(input.f_108573_);
    Game.press(GLFW.GLFW_KEY_SLASH, 0);
    Main.tick();
    // In search, movement input drops to zero and the flags clear while the keys are still down.
    assertEquals(0.0F, input.f_108567_);
    assertFalse(input.f_108568_ || input.f_108573_);
  }
}
