// Stand-in for Minecraft 1.20.1's GameRenderer (compile-time only, never in the mod's jar): no
// shaders are loaded, as in the game before its resources are.
package net.minecraft.client.renderer;

import javax.annotation.Nullable;

public class GameRenderer {
    @Nullable
    public static ShaderInstance m_172811_() {
        return null;
    }

    @Nullable
    public static ShaderInstance m_172820_() {
        return null;
    }
}
