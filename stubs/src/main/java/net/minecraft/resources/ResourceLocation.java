// Stand-in for Minecraft 1.20.1's ResourceLocation (compile-time only, never in the mod's jar).
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }

    @Override
    public int compareTo(ResourceLocation other) {
        return this.toString().compareTo(other.toString());
    }
}
