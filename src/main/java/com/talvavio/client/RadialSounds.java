/*
 * Plays short interface sounds for opening, closing, hovering, selecting, disabled picks and page
 * turns, each with a fixed event, volume and pitch, some layering two events. Every cue goes
 * through play, which does nothing when mc.m_91106_() returns null.
 */
package com.talvavio.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public final class RadialSounds {
    /**
     * Pitch table for hover sounds, indexed by slice position.
     */
    private static final float[] LOFI_PITCHES = {0.749f, 0.841f, 0.944f, 1.0f, 1.122f, 0.891f, 1.059f, 1.189f};

    private RadialSounds() {
    }

    public static void playOpen() {
        play(SoundEvents.f_12591_, 0.080f, 1.05f);
        play(SoundEvents.f_12214_.m_203334_(), 0.045f, 0.891f);
    }

    public static void playClose() {
        play(SoundEvents.f_12591_, 0.060f, 0.78f);
    }

    public static void playHover(int sliceIndex) {
        // floorMod keeps negative indices in range: -1 picks the last entry, 1.189, and index 8
        // wraps back to the first.
        float pitch = LOFI_PITCHES[Math.floorMod(sliceIndex, LOFI_PITCHES.length)];
        play(SoundEvents.f_12214_.m_203334_(), 0.045f, pitch);
    }

    public static void playSelect() {
        play(SoundEvents.f_144049_, 0.070f, 1.0f);
        play(SoundEvents.f_12214_.m_203334_(), 0.055f, 1.122f);
    }

    public static void playDisabled() {
        play(SoundEvents.f_12638_, 0.055f, 0.62f);
    }

    public static void playPageTurn() {
        play(SoundEvents.f_11713_, 0.080f, 0.92f);
    }

    private static void play(SoundEvent event, float volume, float pitch) {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.m_91106_() != null) {
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(event, pitch, volume));
        }
    }
}
