// Stand-in for Minecraft 1.20.1's Options (compile-time only, never in the mod's jar): the
// movement mappings on the game's default keys, and the list Controls shows.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public final KeyMapping f_92085_ = movement("key.forward", 87);
    public final KeyMapping f_92086_ = movement("key.left", 65);
    public final KeyMapping f_92087_ = movement("key.back", 83);
    public final KeyMapping f_92088_ = movement("key.right", 68);
    public final KeyMapping f_92089_ = movement("key.jump", 32);
    public final KeyMapping f_92090_ = movement("key.sneak", 340);
    public KeyMapping[] keyMappings = {f_92085_, f_92086_, f_92087_, f_92088_, f_92089_, f_92090_};

    private static KeyMapping movement(String name, int key) {
        return new KeyMapping(name, InputConstants.Type.KEYSYM, key, "key.categories.movement");
    }
}
