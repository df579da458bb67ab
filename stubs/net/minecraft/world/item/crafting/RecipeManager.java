// Stand-in for Minecraft 1.21.1 (a host): a level's recipes, found by type and input.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    /**
     * Minecraft loads recipes from data packs; this stub has them added one by one here.
     */
    public void add(RecipeHolder<?> recipe) { recipes.add(recipe); }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return recipes.stream()
                .filter(h -> h.value().getType() == type && ((T) h.value()).matches(input, level))
                .map(h -> (RecipeHolder<T>) h)
                .findFirst();
    }
}
