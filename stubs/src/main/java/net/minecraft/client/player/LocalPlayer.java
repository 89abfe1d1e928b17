// Stand-in for Minecraft 1.20.1's LocalPlayer (compile-time only, never in the mod's jar): its
// messages are printed as the player would see them.
package net.minecraft.client.player;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        Main.show((actionBar ? "Action bar: " : "Chat: ") + message.getString());
    }
}
