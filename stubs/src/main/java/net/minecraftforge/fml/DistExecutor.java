// Stand-in for Forge 47's DistExecutor (compile-time only, never in the mod's jar): the stand-in
// game is a client.
package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    private DistExecutor() {
    }

    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
        if (dist == Dist.CLIENT) {
            toRun.get().run();
        }
    }

    public interface SafeReferent {
    }

    public interface SafeRunnable extends SafeReferent, Runnable, Serializable {
    }
}
