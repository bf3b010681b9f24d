// NeoForge stand-in.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

public class DeferredHolder<T> implements Supplier<T> {
    private final String id;
    T value;

    DeferredHolder(String id) { this.id = id; }

    @Override
    public T get() { return Objects.requireNonNull(value, () -> "Trying to access unbound value: " + id); }
}
