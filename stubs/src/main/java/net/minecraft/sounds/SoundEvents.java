// Stand-in for Minecraft 1.20.1's SoundEvents (compile-time only, never in the mod's jar): the
// sounds the mod plays, under the game's names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11713_ = register("item.book.page_turn");
    public static final Holder.Reference<SoundEvent> f_12214_ = new Holder.Reference<>(register("block.note_block.harp"));
    public static final SoundEvent f_12591_ = register("block.wool.step");
    public static final SoundEvent f_12638_ = register("block.wood.step");
    public static final SoundEvent f_144049_ = register("block.amethyst_block.step");

    private static SoundEvent register(String name) {
        return new SoundEvent(new ResourceLocation("minecraft", name));
    }
}
