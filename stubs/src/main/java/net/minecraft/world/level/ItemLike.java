// Stand-in for Minecraft 1.20.1's ItemLike (compile-time only, never in the mod's jar).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
