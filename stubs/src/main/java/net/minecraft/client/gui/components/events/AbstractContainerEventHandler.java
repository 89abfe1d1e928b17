// Stand-in for Minecraft 1.20.1's AbstractContainerEventHandler (compile-time only, never in the
// mod's jar).
package net.minecraft.client.gui.components.events;

public abstract class AbstractContainerEventHandler implements ContainerEventHandler {
}
