// Stand-in for Minecraft 1.20.1's ShaderInstance (compile-time only, never in the mod's jar).
package net.minecraft.client.renderer;

public class ShaderInstance {
}
