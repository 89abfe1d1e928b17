// Stand-in for Forge 47's RegisterKeyMappingsEvent (compile-time only, never in the mod's jar): a
// registered mapping joins the list that Controls shows.
package net.minecraftforge.client.event;

import java.util.Arrays;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final Options options;

    public RegisterKeyMappingsEvent(Options options) {
        this.options = options;
    }

    public void register(KeyMapping key) {
        this.options.keyMappings = Arrays.copyOf(this.options.keyMappings, this.options.keyMappings.length + 1);
        this.options.keyMappings[this.options.keyMappings.length - 1] = key;
    }
}
