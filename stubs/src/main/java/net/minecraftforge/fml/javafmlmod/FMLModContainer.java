// Stand-in for Forge 47's FMLModContainer (compile-time only, never in the mod's jar): it checks
// that the class is a mod listed in its mods.toml, gives it a mod bus and constructs it.
package net.minecraftforge.fml.javafmlmod;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;

public class FMLModContainer {
    private final IEventBus eventBus = new EventBus();

    public FMLModContainer(String className) throws ReflectiveOperationException, IOException {
        Class<?> modClass = Class.forName(className);
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(className + " has no @Mod annotation");
        }
        String modsToml;
        try (InputStream in = modClass.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            modsToml = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (!modsToml.matches("(?s).*modId\\s*=\\s*\"" + mod.value() + "\".*")) {
            throw new IllegalArgumentException("META-INF/mods.toml does not list the mod " + mod.value());
        }
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(this.eventBus);
        try {
            modClass.getDeclaredConstructor().newInstance();
        } finally {
            FMLJavaModLoadingContext.current = null;
        }
    }

    public IEventBus getEventBus() {
        return this.eventBus;
    }
}
