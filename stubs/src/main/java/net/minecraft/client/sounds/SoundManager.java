// Stand-in for Minecraft 1.20.1's SoundManager (compile-time only, never in the mod's jar): it
// "plays" a sound by printing it.
package net.minecraft.client.sounds;

import net.minecraft.client.main.Main;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public void m_120367_(SoundInstance sound) {
        Main.show("Sound: " + sound);
    }
}
