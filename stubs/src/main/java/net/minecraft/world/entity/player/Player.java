// Stand-in for Minecraft 1.20.1's Player (compile-time only, never in the mod's jar).
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;

public abstract class Player {
    public void m_5661_(Component message, boolean actionBar) {
    }
}
