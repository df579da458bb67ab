// Stand-in for Minecraft 1.21.1 (a host): a kind of recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public record RecipeType<T extends Recipe<?>>(ResourceLocation id) {
}
