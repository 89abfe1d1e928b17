// Stand-in for Forge 47's PlayerEvent (compile-time only, never in the mod's jar).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent extends Event {
    public PlayerEvent(Player player) {
    }
}
