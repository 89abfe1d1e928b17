// Stand-in for Minecraft 1.20.1's Holder (compile-time only, never in the mod's jar).
package net.minecraft.core;

public interface Holder<T> {
    T m_203334_();

    class Reference<T> implements Holder<T> {
        private final T value;

        public Reference(T value) {
            this.value = value;
        }

        @Override
        public T m_203334_() {
            return this.value;
        }
    }
}
