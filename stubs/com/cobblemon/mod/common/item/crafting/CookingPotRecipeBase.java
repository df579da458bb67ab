// Stand-in for Cobblemon: a cooking-pot recipe, shaped or shapeless, with the seasonings it takes and the processors
// that apply them.
package com.cobblemon.mod.common.item.crafting;

import java.util.ArrayList;
import java.util.List;

import com.cobblemon.mod.common.CobblemonRecipeTypes;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public abstract class CookingPotRecipeBase implements Recipe<CraftingInput> {
    private final ItemStack result;
    private final TagKey<Item> seasoningTag;
    private final List<SeasoningProcessor> seasoningProcessors;

    protected CookingPotRecipeBase(ItemStack result, TagKey<Item> seasoningTag, List<SeasoningProcessor> seasoningProcessors) {
        this.result = result;
        this.seasoningTag = seasoningTag;
        this.seasoningProcessors = seasoningProcessors;
    }

    /** Matches a grid whose filled part is the pattern, row by row; null stands for an empty cell. */
    public static CookingPotRecipeBase shaped(int width, List<Item> pattern, ItemStack result, TagKey<Item> seasoningTag, List<SeasoningProcessor> processors) {
        return new CookingPotRecipeBase(result, seasoningTag, processors) {
            @Override
            public boolean matches(CraftingInput input, Level level) {
                // Each cell is compared by exact item, whereas Cobblemon's recipes match
                // ingredients that can accept several items.
                if (input.width() != width || input.items().size() != pattern.size()) return false;
                for (int i = 0; i < pattern.size(); i++) {
                    if (pattern.get(i) == null ? !input.getItem(i).isEmpty() : !input.getItem(i).is(pattern.get(i))) return false;
                }
                return true;
            }

            @Override
            public RecipeType<?> getType() { return CobblemonRecipeTypes.INSTANCE.getCOOKING_POT_COOKING(); }
        };
    }

    /** Matches a grid holding each ingredient once, anywhere, and nothing else. */
    public static CookingPotRecipeBase shapeless(List<Item> ingredients, ItemStack result, TagKey<Item> seasoningTag, List<SeasoningProcessor> processors) {
        return new CookingPotRecipeBase(result, seasoningTag, processors) {
            @Override
            public boolean matches(CraftingInput input, Level level) {
                List<Item> left = new ArrayList<>(ingredients);
                // Each filled slot must take away one listed item, so every ingredient is one
                // fixed item rather than an ingredient, unlike Cobblemon.
                return input.items().stream().filter(s -> !s.isEmpty()).allMatch(s -> left.remove(s.getItem())) && left.isEmpty();
            }

            @Override
            public RecipeType<?> getType() { return CobblemonRecipeTypes.INSTANCE.getCOOKING_POT_SHAPELESS(); }
        };
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }

    public TagKey<Item> getSeasoningTag() { return seasoningTag; }

    public List<SeasoningProcessor> getSeasoningProcessors() { return seasoningProcessors; }

    public void applySeasoning(ItemStack result, List<ItemStack> seasoning) {
        seasoningProcessors.forEach(processor -> processor.apply(result, seasoning));
    }

    public interface SeasoningProcessor {
        void apply(ItemStack result, List<ItemStack> seasoning);
        boolean consumesItem(ItemStack seasoning);
    }

    /** A processor that lists the seasonings' item ids in the result's custom data under "Seasoning". */
    public record SeasoningList(boolean consumes) implements SeasoningProcessor {
        @Override
        public void apply(ItemStack result, List<ItemStack> seasoning) {
            if (seasoning.isEmpty()) return;
            CompoundTag tag = result.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            ListTag list = new ListTag();
            for (ItemStack stack : seasoning) {
                CompoundTag entry = new CompoundTag();
                entry.putString("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
                list.add(entry);
            }
            tag.put("Seasoning", list);
            result.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }

        @Override
        public boolean consumesItem(ItemStack seasoning) { return consumes; }
    }
}
