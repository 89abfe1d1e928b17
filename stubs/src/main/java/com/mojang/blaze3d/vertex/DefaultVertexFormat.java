// Stand-in for Minecraft 1.20.1's DefaultVertexFormat (compile-time only, never in the mod's jar).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85815_ = new VertexFormat();
    public static final VertexFormat f_85819_ = new VertexFormat();
}
