// Stand-in for Minecraft 1.20.1's ContainerEventHandler (compile-time only, never in the mod's
// jar).
package net.minecraft.client.gui.components.events;

public interface ContainerEventHandler extends GuiEventListener {
}
