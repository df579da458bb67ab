// Stand-in for Minecraft 1.21.1 (a host): the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item CAMPFIRE = register("campfire");
    public static final Item SOUL_CAMPFIRE = register("soul_campfire");

    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.parse(name), new Item(new Item.Properties()));
    }
}
