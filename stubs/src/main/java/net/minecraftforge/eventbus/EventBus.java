// Stand-in for Forge 47's EventBus (compile-time only, never in the mod's jar): it hands each
// posted event to the listeners of its type.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        this.listeners.add((Consumer<Event>) consumer);
    }

    /**
     * Forge reads a listener's event type from its lambda; this stand-in offers every event to every
     * listener and passes over those whose lambda rejects its type. That cast fails in the lambda's
     * hidden frame, so the exception's top frame is this method; a ClassCastException from inside a
     * listener has the listener's frame on top and is thrown on.
     */
    @Override
    public boolean post(Event event) {
        for (Consumer<Event> listener : List.copyOf(this.listeners)) {
            try {
                listener.accept(event);
            } catch (ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                if (trace.length == 0 || !trace[0].getClassName().equals(EventBus.class.getName())) {
                    throw e;
                }
            }
        }
        return false;
    }
}
