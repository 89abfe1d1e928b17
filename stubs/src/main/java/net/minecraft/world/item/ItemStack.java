// Stand-in for Minecraft 1.20.1's ItemStack (compile-time only, never in the mod's jar): one item,
// or none for the empty stack.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;

    public ItemStack(ItemLike item) {
        this.item = item == null ? null : item.asItem();
    }

    public ItemStack m_41777_() {
        return this.m_41619_() ? f_41583_ : new ItemStack(this.item);
    }

    public boolean m_41619_() {
        return this.item == null;
    }
}
