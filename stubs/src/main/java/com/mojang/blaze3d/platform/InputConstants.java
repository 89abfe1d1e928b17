// Stand-in for Minecraft 1.20.1's InputConstants (compile-time only, never in the mod's jar):
// keys are cached per type and code, as in the game.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

public class InputConstants {
    public static boolean m_84830_(long window, int key) {
        return GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS;
    }

    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public Type m_84868_() {
            return this.type;
        }

        public int m_84873_() {
            return this.value;
        }
    }

    public static enum Type {
        KEYSYM, SCANCODE, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key m_84895_(int value) {
            return this.keys.computeIfAbsent(value, v -> new Key(this, v));
        }
    }
}
