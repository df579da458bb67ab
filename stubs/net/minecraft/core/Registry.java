// Stand-in for Minecraft 1.21.1 (a host): a registry keyed by id, with its tags.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Adding duplicate key '" + id + "' to " + key.location());
        return value;
    }

    /**
     * An unknown id gives null here; Minecraft's item registry gives its default entry, air.
     */
    public T get(ResourceLocation id) { return entries.get(id); }

    @Override
    public Optional<T> get(ResourceKey<T> id) { return Optional.ofNullable(entries.get(id.location())); }

    @Override
    public ResourceLocation getKey(T value) {
        // An unregistered value gives null; Minecraft's item registry gives the id of air.
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Set<ResourceLocation> keySet() { return entries.keySet(); }

    public Set<ResourceKey<T>> registryKeySet() {
        return entries.keySet().stream().map(id -> ResourceKey.create(key, id)).collect(Collectors.toCollection(java.util.LinkedHashSet::new));
    }

    public HolderLookup.RegistryLookup<T> asLookup() { return this; }

    public void bindTag(TagKey<T> tag, Set<T> members) { tags.put(tag, members); }

    public boolean isInTag(TagKey<T> tag, T value) { return tags.getOrDefault(tag, Set.of()).contains(value); }
}
