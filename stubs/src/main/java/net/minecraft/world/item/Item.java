// Stand-in for Minecraft 1.20.1's Item (compile-time only, never in the mod's jar).
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    @Override
    public Item asItem() {
        return this;
    }
}
