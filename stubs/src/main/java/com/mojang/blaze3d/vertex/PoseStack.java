// Stand-in for Minecraft 1.20.1's PoseStack (compile-time only, never in the mod's jar): a real
// stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        this.poses.add(new Pose(new Matrix4f()));
    }

    public void m_85836_() {
        this.poses.addLast(new Pose(new Matrix4f(this.m_85850_().pose)));
    }

    public void m_85849_() {
        this.poses.removeLast();
    }

    public void m_252880_(float x, float y, float z) {
        this.m_85850_().pose.translate(x, y, z);
    }

    public void m_85841_(float x, float y, float z) {
        this.m_85850_().pose.scale(x, y, z);
    }

    public Pose m_85850_() {
        return this.poses.getLast();
    }

    public static final class Pose {
        /**
         * Only the position matrix; the game's Pose also keeps a normal matrix, which its scale
         * updates.
         */
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f m_252922_() {
            return this.pose;
        }
    }
}
