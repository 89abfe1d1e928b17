// Stand-in for Minecraft 1.20.1's Minecraft (compile-time only, never in the mod's jar): one game
// with its window, player, options, font and sounds; the loop itself is in main.Main.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.util.thread.ReentrantBlockableEventLoop;

public class Minecraft extends ReentrantBlockableEventLoop<Runnable> {
    private static Minecraft instance;

    @Nullable
    public LocalPlayer f_91074_ = new LocalPlayer();
    @Nullable
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    private final Window window;
    private final SoundManager soundManager = new SoundManager();

    public Minecraft(Window window) {
        this.window = window;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /**
     * A null screen stays null here; without a world the game opens the title screen, and for a
     * dead player usually the death screen.
     */
    public void m_91152_(@Nullable Screen screen) {
        Screen old = this.f_91080_;
        if (old != null && screen != old) {
            old.m_7861_();
        }
        this.f_91080_ = screen;
        if (screen != null) {
            KeyMapping.releaseAll();
            screen.m_6575_(this, this.window.m_85441_(), this.window.m_85442_());
        } else {
            KeyMapping.setAll(this.window.m_85439_());
        }
    }

    public Window m_91268_() {
        return this.window;
    }

    public SoundManager m_91106_() {
        return this.soundManager;
    }
}
