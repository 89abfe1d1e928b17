// Stand-in for Minecraft 1.20.1's VertexFormat (compile-time only, never in the mod's jar).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public static enum Mode {
        LINES, LINE_STRIP, DEBUG_LINES, DEBUG_LINE_STRIP, TRIANGLES, TRIANGLE_STRIP, TRIANGLE_FAN, QUADS
    }
}
