// Stand-in for Minecraft 1.20.1's SoundInstance (compile-time only, never in the mod's jar).
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
