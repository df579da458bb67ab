// Stand-in for Minecraft 1.21.1 (a host): a crafting grid, trimmed to the rows and columns that hold items.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public record CraftingInput(int width, int height, List<ItemStack> items) implements RecipeInput {
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        int left = width, right = -1, top = height, bottom = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) continue;
            left = Math.min(left, i % width);
            right = Math.max(right, i % width);
            top = Math.min(top, i / width);
            bottom = Math.max(bottom, i / width);
        }
        List<ItemStack> trimmed = new ArrayList<>();
        for (int row = top; row <= bottom; row++) {
            for (int col = left; col <= right; col++) trimmed.add(items.get(row * width + col));
        }
        return new CraftingInput(Math.max(0, right - left + 1), Math.max(0, bottom - top + 1), trimmed);
    }

    public ItemStack getItem(int index) { return items.get(index); }
}
