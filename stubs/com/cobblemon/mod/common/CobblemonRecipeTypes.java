// Stand-in for Cobblemon: its two cooking-pot recipe types.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.item.crafting.CookingPotRecipeBase;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeType;

public class CobblemonRecipeTypes {
    public static final CobblemonRecipeTypes INSTANCE = new CobblemonRecipeTypes();
    private final RecipeType<CookingPotRecipeBase> cookingPotCooking = new RecipeType<>(ResourceLocation.fromNamespaceAndPath("cobblemon", "cooking_pot"));
    private final RecipeType<CookingPotRecipeBase> cookingPotShapeless = new RecipeType<>(ResourceLocation.fromNamespaceAndPath("cobblemon", "cooking_pot_shapeless"));

    public RecipeType<CookingPotRecipeBase> getCOOKING_POT_COOKING() { return cookingPotCooking; }

    public RecipeType<CookingPotRecipeBase> getCOOKING_POT_SHAPELESS() { return cookingPotShapeless; }
}
