// Stand-in for Architectury: collects a mod's entries and puts them into their registry once register() has run.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredRegister<T> {
    private final ResourceKey<Registry<T>> registryKey;
    private final List<Runnable> pending = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(ResourceKey<Registry<T>> registryKey) { this.registryKey = registryKey; }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> registryKey) {
        // The mod id is ignored in this stub; Architectury keeps it to build the register's ids.
        return new DeferredRegister<>(registryKey);
    }

    @SuppressWarnings("unchecked")
    public <R extends T> RegistrySupplier<R> register(ResourceLocation id, Supplier<? extends R> supplier) {
        Object[] entry = new Object[1];
        Runnable registration = () -> entry[0] = ((Registry<T>) BuiltInRegistries.REGISTRY.get(registryKey.location())).register(id, supplier.get());
        if (registered) registration.run();
        else pending.add(registration);
        return () -> {
            if (entry[0] == null) throw new IllegalStateException("Registry entry not present: " + id);
            return (R) entry[0];
        };
    }

    public void register() {
        registered = true;
        pending.forEach(Runnable::run);
        pending.clear();
    }
}
