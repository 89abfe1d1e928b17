// Stand-in for Minecraft 1.20.1's BufferBuilder (compile-time only, never in the mod's jar): it
// takes vertices and draws nothing.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    @Override
    public void m_5752_() {
    }
}
