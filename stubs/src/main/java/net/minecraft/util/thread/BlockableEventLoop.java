// Stand-in for Minecraft 1.20.1's BlockableEventLoop (compile-time only, never in the mod's jar):
// tasks told to it wait for the game loop.
package net.minecraft.util.thread;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class BlockableEventLoop<R extends Runnable> {
    private final Queue<R> pendingRunnables = new ConcurrentLinkedQueue<>();

    public void m_6937_(R task) {
        this.pendingRunnables.add(task);
    }

    /** Called by the game loop once a frame. */
    public void runAllTasks() {
        R task;
        while ((task = this.pendingRunnables.poll()) != null) {
            task.run();
        }
    }
}
