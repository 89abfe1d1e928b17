// Stand-in for Minecraft 1.20.1's MutableComponent (compile-time only, never in the mod's jar).
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return this.text;
    }
}
