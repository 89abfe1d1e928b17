/*
 * Forge constructs this class for the mod id talvavio. It gets the mod event bus and, through
 * DistExecutor, passes it to TalvaVioClientEvents.init only on the client distribution, so the
 * client code never runs on a dedicated server.
 */
package com.talvavio;

import com.talvavio.client.TalvaVioClientEvents;

import java.io.Serializable;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("talvavio")
public final class TalvaVioMod {
    public TalvaVioMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> (DistExecutor.SafeRunnable & Serializable) () -> TalvaVioClientEvents.init(modBus));
    }
}
