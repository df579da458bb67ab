// Stand-in for Minecraft 1.21.1 (a host): the built-in registries, held in the root registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.parse("root")));
    /**
     * Only two registries are held here, unlike Minecraft, which holds many more.
     */
    public static final Registry<Item> ITEM = REGISTRY.register(Registries.ITEM.location(), new Registry<>(Registries.ITEM));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = REGISTRY.register(Registries.CREATIVE_MODE_TAB.location(), new Registry<>(Registries.CREATIVE_MODE_TAB));
}
