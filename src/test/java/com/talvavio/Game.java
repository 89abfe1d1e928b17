package com.talvavio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;

import org.lwjgl.glfw.GLFW;

/**
 * Test support: the stand-in game, started once with the mod as Forge loads it, and the input a
 * player gives it. The wheel of an 854x480 window is centred at (427, 228).
 */
public final class Game {
  public static final int CENTER_X = 427;
  public static final int CENTER_Y = 228;

  private static Minecraft mc;

  private Game() {
  }

  public static synchronized Minecraft start() {
    if (mc == null) {
      try {
        mc = Main.start(TalvaVioMod.class.getName());
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
      // Keys reach the window under the pointer.
      xdotool("mousemove", String.valueOf(CENTER_X), String.valueOf(CENTER_Y));
    }
    return mc;
  }

  /** Closes any screen at once and forgets what was shown. */
  public static Minecraft reset() {
    start().m_91152_(null);
    Main.shown().clear();
    return mc;
  }

  /** Types a chat line, then lets the game loop run the tasks it queued. */
  public static void chat(String line) {
    Main.console(line);
    mc.runAllTasks();
  }

  public static Screen screen() {
    return mc.f_91080_;
  }

  /** Renders one frame of the open screen with the mouse at (x, y); returns the text drawn. */
  public static List<String> render(int x, int y) {
    GuiGraphics graphics = new GuiGraphics();
    screen().m_88315_(graphics, x, y, 0.0F);
    return graphics.drawnText();
  }

  /** The point 70 px from the wheel's centre at a clock angle (0 is the top, clockwise). */
  public static int[] at(double degrees) {
    double rad = Math.toRadians(degrees);
    return new int[] {CENTER_X + (int) Math.round(70 * Math.sin(rad)), CENTER_Y - (int) Math.round(70 * Math.cos(rad))};
  }

  public static List<String> hover(double degrees) {
    int[] point = at(degrees);
    return render(point[0], point[1]);
  }

  /** Renders frames with the mouse at a clock angle (or the centre, for null) until the animation has run. */
  public static List<String> settle(Double degrees) {
    List<String> text = List.of();
    for (long end = System.nanoTime() + 250_000_000L; System.nanoTime() < end && screen() != null; ) {
      text = degrees == null ? render(CENTER_X, CENTER_Y) : hover(degrees);
      sleep();
    }
    return text;
  }

  public static boolean click(int button) {
    return screen().m_6375_(CENTER_X, CENTER_Y, button);
  }

  public static boolean press(int key, int modifiers) {
    return screen().m_7933_(key, 0, modifiers);
  }

  public static void type(String text) {
    for (char c : text.toCharArray()) {
      screen().m_5534_(c, 0);
    }
  }

  public static List<String> actionBar() {
    List<String> messages = new ArrayList<>();
    for (String line : Main.shown()) {
      if (line.startsWith("Action bar: ")) {
        messages.add(line);
      }
    }
    return messages;
  }

  /** Holds a key down with xdotool (its X name) until GLFW, and so the game, has seen it. */
  public static void hold(String name, int glfwKey) {
    xdotool("keydown", name);
    await(glfwKey, GLFW.GLFW_PRESS);
  }

  public static void release(String name, int glfwKey) {
    xdotool("keyup", name);
    await(glfwKey, GLFW.GLFW_RELEASE);
  }

  private static void await(int glfwKey, int state) {
    long window = mc.m_91268_().m_85439_();
    for (long end = System.nanoTime() + 3_000_000_000L; GLFW.glfwGetKey(window, glfwKey) != state; sleep()) {
      if (System.nanoTime() > end) {
        throw new AssertionError("GLFW did not see key " + glfwKey + " reach state " + state);
      }
      GLFW.glfwPollEvents();
    }
    GLFW.glfwPollEvents();
  }

  private static void xdotool(String... args) {
    List<String> command = new ArrayList<>(List.of("xdotool"));
    command.addAll(List.of(args));
    try {
      if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
        throw new IllegalStateException("xdotool failed: " + command);
      }
    } catch (IOException | InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void sleep() {
    try {
      Thread.sleep(10L);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
