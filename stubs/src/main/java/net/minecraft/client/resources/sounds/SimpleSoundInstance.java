// Stand-in for Minecraft 1.20.1's SimpleSoundInstance (compile-time only, never in the mod's jar).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance extends AbstractSoundInstance {
    private SimpleSoundInstance(ResourceLocation location, float volume, float pitch) {
        super(location, volume, pitch);
    }

    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) {
        return new SimpleSoundInstance(sound.getLocation(), volume, pitch);
    }
}
