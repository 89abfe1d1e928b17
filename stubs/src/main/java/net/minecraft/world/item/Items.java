// Stand-in for Minecraft 1.20.1's Items (compile-time only, never in the mod's jar): the items the
// mod names.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41960_ = new Item();
    public static final Item f_42127_ = new Item();
    public static final Item f_42384_ = new Item();
    public static final Item f_42385_ = new Item();
    public static final Item f_42386_ = new Item();
    public static final Item f_42412_ = new Item();
    public static final Item f_42522_ = new Item();
    public static final Item f_42584_ = new Item();
    public static final Item f_42778_ = new Item();
    public static final Item f_42781_ = new Item();
    public static final Item f_151059_ = new Item();
}
