// Stand-in for Cobblemon's JEI campfire-pot recipe category: its recipe type.
package com.cobblemon.mod.common.integration.jei.cooking;

import com.cobblemon.mod.common.item.crafting.CookingPotRecipeBase;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.ResourceLocation;

public class CampfirePotRecipeCategory {
    public static final Companion Companion = new Companion();

    public static class Companion {
        private final RecipeType<CookingPotRecipeBase> recipeType = new RecipeType<>(ResourceLocation.fromNamespaceAndPath("cobblemon", "campfire_pot"), CookingPotRecipeBase.class);

        public RecipeType<CookingPotRecipeBase> getRECIPE_TYPE() { return recipeType; }
    }
}
