// Stand-in for Minecraft 1.21.1 (a host): what a recipe is matched against.
package net.minecraft.world.item.crafting;

public interface RecipeInput {
}
