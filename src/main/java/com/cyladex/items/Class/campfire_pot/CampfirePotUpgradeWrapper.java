/*
 * Runs a cooking pot inside a storage upgrade. Each server tick checks for a campfire item in the
 * fuel slot and a filled 3x3 grid, then looks up a matching Cobblemon cooking-pot recipe and
 * advances a progress counter. Once the counter reaches the total, the seasoned result goes into
 * the output slot and the ingredients are used up. The 14-slot container and the progress counter
 * are both kept in the upgrade stack's custom data. loadFromNbt fills the container at
 * construction, and saveData writes it back on each container change and at the end of each tick
 * that passes all the checks.
 */
package com.cyladex.items.Class.campfire_pot;

import com.cobblemon.mod.common.CobblemonRecipeTypes;
import com.cobblemon.mod.common.item.crafting.CookingPotRecipeBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.ITickableUpgrade;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeWrapperBase;

import org.jetbrains.annotations.Nullable;

public class CampfirePotUpgradeWrapper extends UpgradeWrapperBase<CampfirePotUpgradeWrapper, CampfirePotUpgradeClass> implements ITickableUpgrade {

    /**
     * Slots 0-8 form the 3x3 ingredient grid, 9-11 hold seasonings, 12 is the output and 13 the
     * campfire; the loops in tick and consumeIngredients use these same bounds as literal numbers.
     */
    private static final int INVENTORY_SIZE = 14;
    private static final int RESULT_SLOT = 12;
    private static final int CAMPFIRE_SLOT = 13;

    /**
     * Progress units needed to finish one cook; the counter goes back to 0 after each completion
     * or whenever a check in tick fails.
     */
    private static final int COOKING_TOTAL_TIME = 200;
    // Number of progress units gained per server tick.
    // We add 2 per tick so cooking takes 100 server ticks = 5 seconds at 20 TPS.
    private static final int COOKING_PROGRESS_PER_TICK = 2;

    private final SimpleContainer inventory;
    private int cookingProgress = 0;
    private boolean isCooking = false;
    /**
     * Set on each server tick that passes the side and enabled checks; getProvider uses it to
     * reach the level's registries, so it stays null until the first such tick.
     */
    private Level currentLevel = null;

    public CampfirePotUpgradeWrapper(IStorageWrapper storageWrapper, ItemStack upgradeItem, Consumer<ItemStack> saveHandler) {
        super(storageWrapper, upgradeItem, saveHandler);
        this.inventory = new SimpleContainer(INVENTORY_SIZE);
        this.loadFromNbt();
        // The listener is added after loading, so the setItem calls made by loadFromNbt do not
        // save a half-loaded container; from here on, setItem or setChanged on the container
        // rewrites the custom data.
        this.inventory.addListener(container -> saveData());
    }

    private HolderLookup.Provider getProvider() {
        if (this.currentLevel != null) {
            // Returns the dynamic registry (includes data pack content)
            return this.currentLevel.registryAccess();
        }
        // Fallback: used when no tick has happened yet, e.g. when the wrapper is first created.
        // BuiltInRegistries only covers built-in content.
        return new HolderLookup.Provider() {
            @Override
            public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
                // Resolves the requested registry by its location in the built-in root registry; a
                // key with no built-in registry yields an empty lookup.
                Registry<T> registry = (Registry) BuiltInRegistries.REGISTRY.get(registryKey.location());
                return registry != null ? Optional.of(registry.asLookup()) : Optional.empty();
            }
            @Override
            public Stream<ResourceKey<? extends Registry<?>>> listRegistries() {
                return BuiltInRegistries.REGISTRY.registryKeySet().stream().map(k -> (ResourceKey<? extends Registry<?>>) k);
            }
        };
    }

    public SimpleContainer getInventory() {
        return inventory;
    }

    private void loadFromNbt() {
        CustomData customData = this.upgrade.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // copyTag gives a copy, so reading here leaves the stack's stored data untouched.
        CompoundTag tag = customData.copyTag();
        
        if (tag.contains("CampfirePotInventory")) {
            ListTag listTag = tag.getList("CampfirePotInventory", Tag.TAG_COMPOUND);
            for (int i = 0; i < listTag.size(); i++) {
                CompoundTag itemTag = listTag.getCompound(i);
                // The slot is written as a signed byte; masking with 255 turns it into 0-255, and
                // any value past the last slot index 13 is skipped.
                int slot = itemTag.getByte("Slot") & 255;
                if (slot >= 0 && slot < this.inventory.getContainerSize()) {
                    // An entry that fails to parse leaves its slot empty.
                    Optional<ItemStack> parsed = ItemStack.parse(getProvider(), itemTag);
                    parsed.ifPresent(stack -> this.inventory.setItem(slot, stack));
                }
            }
        }
        
        if (tag.contains("CookingProgress")) {
            this.cookingProgress = tag.getInt("CookingProgress");
        }
    }

    private void saveData() {
        CustomData customData = this.upgrade.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // Starts from a copy of the existing custom data, so keys other than the two written below
        // survive each save.
        CompoundTag tag = customData.copyTag();
        
        ListTag listTag = new ListTag();
        for (int i = 0; i < this.inventory.getContainerSize(); i++) {
            ItemStack stack = this.inventory.getItem(i);
            // Empty slots are not written, so loading leaves them empty.
            if (!stack.isEmpty()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.putByte("Slot", (byte) i);
                // The stack's encoded fields are merged into the same compound as Slot, giving the
                // flat layout that loadFromNbt passes to ItemStack.parse.
                Tag savedStack = stack.save(getProvider());
                if (savedStack instanceof CompoundTag) {
                    itemTag.merge((CompoundTag) savedStack);
                }
                listTag.add(itemTag);
            }
        }
        tag.put("CampfirePotInventory", listTag);
        tag.putInt("CookingProgress", this.cookingProgress);
        
        this.upgrade.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        // Runs only after the new custom data has been set on the upgrade stack.
        this.save();
    }

    @Override
    public void tick(@Nullable Entity entity, Level level, BlockPos pos) {
        // Only the server side cooks, so the client never changes progress or slots here.
        if (level == null || level.isClientSide) return;
        if (!this.isEnabled()) return;

        this.currentLevel = level;

        ItemStack campfireStack = this.inventory.getItem(CAMPFIRE_SLOT);
        boolean hasCampfire = !campfireStack.isEmpty() && (campfireStack.is(Items.CAMPFIRE) || campfireStack.is(Items.SOUL_CAMPFIRE));
        
        if (!hasCampfire) {
            // Progress is reset and saved only when there is something to reset, so an idle pot
            // does not rewrite its data every tick; the two later reset paths follow the same
            // rule.
            if (this.cookingProgress != 0 || this.isCooking) {
                this.cookingProgress = 0;
                this.isCooking = false;
                this.saveData();
            }
            return;
        }

        boolean hasItemsInGrid = false;
        List<ItemStack> gridItems = new ArrayList<>();
        // Empty grid slots are still added, so all nine positions keep each item's place in the
        // 3x3 input.
        for (int i = 0; i < 9; i++) {
            ItemStack stack = this.inventory.getItem(i);
            if (!stack.isEmpty()) hasItemsInGrid = true;
            gridItems.add(stack);
        }

        if (!hasItemsInGrid) {
            if (this.cookingProgress != 0 || this.isCooking) {
                this.cookingProgress = 0;
                this.isCooking = false;
                this.saveData();
            }
            return;
        }

        // Build the crafting input directly from the upgrade inventory slots
        CraftingInput craftingInput = CraftingInput.of(3, 3, gridItems);

        // Try the cooking-pot cooking recipe type first, then the shapeless one.
        Optional<RecipeHolder<CookingPotRecipeBase>> optionalRecipe =
                fetchRecipe(level, CobblemonRecipeTypes.INSTANCE.getCOOKING_POT_COOKING(), craftingInput);
        if (optionalRecipe.isEmpty()) {
            optionalRecipe = fetchRecipe(level, CobblemonRecipeTypes.INSTANCE.getCOOKING_POT_SHAPELESS(), craftingInput);
        }
        if (optionalRecipe.isEmpty()) {
            // No cooking-pot recipe found for this grid: reset progress.
            if (this.cookingProgress != 0 || this.isCooking) {
                this.cookingProgress = 0;
                this.isCooking = false;
                this.saveData();
            }
            return;
        }
        // isCooking is only set here and cleared on the reset paths; it is never saved, so after a
        // reload it starts false.
        this.isCooking = true;

        CookingPotRecipeBase recipe = optionalRecipe.get().value();
        // The result is rebuilt and seasoned on every tick, so changing the grid or seasonings
        // mid-cook changes what comes out, or resets progress if no recipe matches any more.
        ItemStack cookedItem = recipe.assemble(craftingInput, level.registryAccess());
        ItemStack resultSlotItem = this.inventory.getItem(RESULT_SLOT);

        // Collect seasoning items (slots 9-11) and apply them to the result.
        List<ItemStack> seasonings = new ArrayList<>();
        for (int i = 9; i < 12; i++) {
            ItemStack stack = this.inventory.getItem(i);
            if (!stack.isEmpty()) seasonings.add(stack);
        }
        // Only seasonings carrying the recipe's seasoning tag are passed in; other items in slots
        // 9-11 are ignored.
        recipe.applySeasoning(cookedItem, seasonings.stream().filter(s -> s.is(recipe.getSeasoningTag())).toList());

        if (!resultSlotItem.isEmpty()) {
            // The comparison includes data components, so a result seasoned differently from what
            // already sits in slot 12 blocks cooking.
            if (!ItemStack.isSameItemSameComponents(resultSlotItem, cookedItem)) {
                this.cookingProgress = 0;
                return;
            }
            // Example: 63 in the output with a max stack of 64 and a result of 2 gives 65 > 64, so
            // progress is held at 0 until the output slot has room.
            if (resultSlotItem.getCount() + cookedItem.getCount() > resultSlotItem.getMaxStackSize()) {
                this.cookingProgress = 0;
                return;
            }
        }

        // +2 progress per 50ms server tick -> cooking completes in 100 server ticks = 5 seconds.
        this.cookingProgress += COOKING_PROGRESS_PER_TICK;
        // Example: progress 198 plus 2 reaches 200 and completes; a stored odd value such as 199
        // goes to 201 and also completes, because the test is >= rather than ==.
        if (this.cookingProgress >= COOKING_TOTAL_TIME) {
            this.cookingProgress = 0;
            if (!cookedItem.isEmpty()) {
                if (resultSlotItem.isEmpty()) {
                    this.inventory.setItem(RESULT_SLOT, cookedItem);
                } else {
                    // grow changes the stack in place without setItem, so the container listener
                    // does not fire; the saveData call after this block is what stores the larger
                    // count.
                    resultSlotItem.grow(cookedItem.getCount());
                }
                // Ingredients are used only when the result is non-empty, so an empty assembled
                // result ends the cycle with nothing added and nothing removed.
                consumeIngredients(recipe);
            }
        }
        
        // Saves on every cooking tick so the advancing progress survives a reload.
        this.saveData();
    }

    @SuppressWarnings("unchecked")
    private <T extends CookingPotRecipeBase> Optional<RecipeHolder<CookingPotRecipeBase>> fetchRecipe(
            Level level, RecipeType<T> recipeType, CraftingInput input) {
        // CookingPotRecipeBase is a crafting recipe, so the grid's CraftingInput can be used for the lookup.
        Optional<RecipeHolder<T>> optional =
                level.getRecipeManager().getRecipeFor(recipeType, input, level);
        // The cast only widens the holder's type parameter to the shared base type that both
        // cooking-pot recipe types extend.
        return optional.map(h -> (RecipeHolder<CookingPotRecipeBase>) h);
    }

    /**
     * Removes one unit from every non-empty grid slot. The last unit of a stack leaves its remainder
     * in the slot; the remainders of the others have no slot to go to.
     */
    private void consumeIngredients(CookingPotRecipeBase recipe) {
        for (int i = 0; i < 9; i++) {
            ItemStack stack = this.inventory.getItem(i);
            if (!stack.isEmpty()) {
                // Consume the item and release its remainder (e.g. bowl, bucket).
                if (stack.getItem().hasCraftingRemainingItem() && stack.getCount() == 1) {
                    ItemStack remainder = new ItemStack(stack.getItem().getCraftingRemainingItem());
                    this.inventory.setItem(i, remainder);
                } else {
                    stack.shrink(1);
                }
            }
        }
        
        // Consume Seasoning
        for (int i = 9; i < 12; i++) {
            ItemStack stack = this.inventory.getItem(i);
            if (!stack.isEmpty() && stack.is(recipe.getSeasoningTag())) {
                // A seasoning is used up only if at least one of the recipe's seasoning processors
                // reports that it consumes that item; otherwise it stays for the next cook.
                boolean consumed = recipe.getSeasoningProcessors().stream()
                    .anyMatch(p -> p.consumesItem(stack));
                if (consumed) {
                    stack.shrink(1);
                }
            }
        }
    }
}
