// Stand-in for Forge 47's Event (compile-time only, never in the mod's jar).
package net.minecraftforge.eventbus.api;

public class Event {
}
