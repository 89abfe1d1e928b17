// Stand-in for Minecraft 1.20.1's KeyMapping with Forge's getKey (compile-time only, never in the
// mod's jar): a named binding with its pressed state and click count, as the game keeps them.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final String category;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.key = type.m_84895_(keyCode);
        ALL.add(this);
    }

    public static void m_90835_(InputConstants.Key key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key) {
                ++mapping.clickCount;
            }
        }
    }

    public static void m_90837_(InputConstants.Key key, boolean down) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key) {
                mapping.m_7249_(down);
            }
        }
    }

    /** Sets each keyboard mapping from its key's state, as the game does when a screen closes. */
    public static void setAll(long window) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key.m_84868_() == InputConstants.Type.KEYSYM && mapping.key.m_84873_() != -1) {
                mapping.m_7249_(InputConstants.m_84830_(window, mapping.key.m_84873_()));
            }
        }
    }

    /** Releases every mapping, as the game does when a screen opens. */
    public static void releaseAll() {
        for (KeyMapping mapping : ALL) {
            mapping.clickCount = 0;
            mapping.m_7249_(false);
        }
    }

    public boolean m_90859_() {
        if (this.clickCount == 0) {
            return false;
        }
        --this.clickCount;
        return true;
    }

    public boolean m_90857_() {
        return this.isDown;
    }

    public InputConstants.Key getKey() {
        return this.key;
    }

    public void m_90848_(InputConstants.Key key) {
        this.key = key;
    }

    public String m_90860_() {
        return this.name;
    }

    public void m_7249_(boolean down) {
        this.isDown = down;
    }

    @Override
    public int compareTo(KeyMapping other) {
        int byCategory = this.category.compareTo(other.category);
        return byCategory != 0 ? byCategory : this.name.compareTo(other.name);
    }
}
