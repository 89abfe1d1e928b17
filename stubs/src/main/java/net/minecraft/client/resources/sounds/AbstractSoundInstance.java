// Stand-in for Minecraft 1.20.1's AbstractSoundInstance (compile-time only, never in the mod's
// jar): a sound with its volume and pitch.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation location;
    protected float volume;
    protected float pitch;

    protected AbstractSoundInstance(ResourceLocation location, float volume, float pitch) {
        this.location = location;
        this.volume = volume;
        this.pitch = pitch;
    }

    @Override
    public String toString() {
        return this.location + " (volume " + this.volume + ", pitch " + this.pitch + ")";
    }
}
