// Stand-in for Minecraft 1.20.1's ReentrantBlockableEventLoop (compile-time only, never in the
// mod's jar).
package net.minecraft.util.thread;

public abstract class ReentrantBlockableEventLoop<R extends Runnable> extends BlockableEventLoop<R> {
}
