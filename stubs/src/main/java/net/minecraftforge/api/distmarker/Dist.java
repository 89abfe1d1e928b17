// Stand-in for Forge 47's Dist (compile-time only, never in the mod's jar).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
