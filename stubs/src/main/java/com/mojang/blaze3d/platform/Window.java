// Stand-in for Minecraft 1.20.1's Window (compile-time only, never in the mod's jar): a real GLFW
// window with no rendering context, at GUI scale 1.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

public final class Window implements AutoCloseable {
    private final long window;
    /**
     * Width and height stay as constructed here; the game's Window updates them when its
     * framebuffer is resized.
     */
    private final int width;
    private final int height;

    public Window(int width, int height, String title) {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start; is a display (Xvfb) set?");
        }
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        this.window = GLFW.glfwCreateWindow(width, height, title, 0L, 0L);
        if (this.window == 0L) {
            throw new IllegalStateException("GLFW could not create the window");
        }
        this.width = width;
        this.height = height;
        GLFW.glfwSetWindowPos(this.window, 0, 0);
        GLFW.glfwShowWindow(this.window);
    }

    public long m_85439_() {
        return this.window;
    }

    public int m_85441_() {
        return this.width;
    }

    public int m_85442_() {
        return this.height;
    }

    @Override
    public void close() {
        GLFW.glfwDestroyWindow(this.window);
        GLFW.glfwTerminate();
    }
}
