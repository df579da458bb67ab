// Stand-in for Minecraft 1.21.1 (a host): looks registries up by key.
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface HolderLookup {
    interface RegistryLookup<T> {
        Optional<T> get(ResourceKey<T> id);
        ResourceLocation getKey(T value);
    }

    interface Provider {
        <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey);

        /**
         * Empty by default in this stub; Minecraft leaves it abstract.
         */
        default Stream<ResourceKey<? extends Registry<?>>> listRegistries() { return Stream.empty(); }
    }
}
