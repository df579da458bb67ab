// Stand-in for JEI's runtime: its recipes GUI records which recipe types it was asked to show.
package mezz.jei.api.runtime;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.RecipeType;

public class JeiRuntime {
    private final RecipesGui recipesGui = new RecipesGui();

    public RecipesGui getRecipesGui() { return recipesGui; }

    public static class RecipesGui {
        public final List<RecipeType<?>> shown = new ArrayList<>();

        public void showTypes(List<RecipeType<?>> types) { shown.addAll(types); }
    }
}
