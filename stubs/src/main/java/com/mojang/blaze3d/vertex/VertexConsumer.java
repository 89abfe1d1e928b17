// Stand-in for Minecraft 1.20.1's VertexConsumer (compile-time only, never in the mod's jar):
// vertices are taken and drawn nowhere.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        return this;
    }

    VertexConsumer m_7421_(float u, float v);

    default VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return this;
    }

    void m_5752_();
}
