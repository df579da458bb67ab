/*
 * Drives the campfire pot upgrade by ticking the backpack directly, and checks the cooking, the
 * stored progress, the container slots, the tab layout and the progress arrow. Each test starts
 * from a fresh player whose recipe manager gets two test recipes. The pot's inventory starts with
 * a campfire in slot 13, two salt in slot 9 and a stone in slot 10. Slots 0 to 8 form the 3x3
 * ingredient grid, 9 to 11 the seasoning row and 12 the result. Progress lives in the upgrade
 * stack's custom data, so a wrapper built again from that stack resumes it.
 */
package com.cyladex;

import static com.cyladex.GameTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.integration.jei.CobblemonJeiPlugin;
import com.cobblemon.mod.common.integration.jei.cooking.CampfirePotRecipeCategory;
import com.cobblemon.mod.common.item.crafting.CookingPotRecipeBase;
import com.cyladex.client.gui.campfire_pot.CampfirePotUpgradeContainer;
import com.cyladex.client.gui.campfire_pot.CampfirePotUpgradeTab;
import com.cyladex.config.CTBConfig;
import com.cyladex.items.Class.campfire_pot.CampfirePotUpgradeWrapper;
import com.cyladex.items.CobblemonTrainersBackpackItems;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import mezz.jei.api.runtime.JeiRuntime;

import launcher.Launcher;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.client.gui.GuiGraphics;
import net.p3pp3rf1y.sophisticatedcore.api.BackpackStorage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CampfirePotTest {
    /**
     * JUnit creates this temporary directory once for the class, and the launcher starts the mod
     * in it.
     */
    @TempDir
    static Path gameDir;
    /**
     * Both recipes take their seasoning from this tag.
     */
    static final TagKey<Item> SEASONINGS = TagKey.create(Registries.ITEM, ResourceLocation.parse("test:seasonings"));
    static Item rice, bucket, milk, berry, salt, stone, stew, jam;

    ServerPlayer player;
    BackpackStorage backpack;
    CampfirePotUpgradeWrapper pot;
    SimpleContainer slots;

    @BeforeAll
    static void startMod() throws Exception {
        Launcher.start("neoforge", gameDir);
        rice = item("rice", new Item.Properties());
        bucket = item("bucket", new Item.Properties().stacksTo(16));
        // Milk stacks to 16 and leaves a bucket behind when used, which the stew test checks in
        // slot 4.
        milk = item("milk", new Item.Properties().stacksTo(16).craftRemainder(bucket));
        berry = item("berry", new Item.Properties());
        salt = item("salt", new Item.Properties());
        stone = item("stone", new Item.Properties());
        stew = item("stew", new Item.Properties());
        jam = item("jam", new Item.Properties());
        // Salt is the tag's only member, so the stone in slot 10 is never used as seasoning.
        BuiltInRegistries.ITEM.bindTag(SEASONINGS, Set.of(salt));
    }

    static Item item(String name, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("test", name), new Item(properties));
    }

    @BeforeEach
    void backpackWithPot() {
        player = newPlayer();
        var recipes = player.level().getRecipeManager();
        // A column of rice over milk makes two stews and takes up its salt; two berries anywhere make jam and keep it.
        recipes.add(new RecipeHolder<>(ResourceLocation.parse("test:stew"), CookingPotRecipeBase.shaped(1, Arrays.asList(rice, milk),
                new ItemStack(stew, 2), SEASONINGS, List.of(new CookingPotRecipeBase.SeasoningList(true)))));
        recipes.add(new RecipeHolder<>(ResourceLocation.parse("test:jam"), CookingPotRecipeBase.shapeless(List.of(berry, berry),
                new ItemStack(jam), SEASONINGS, List.of(new CookingPotRecipeBase.SeasoningList(false)))));
        backpack = backpack(CobblemonTrainersBackpackItems.CAMPFIRE_POT_UPGRADE);
        // The campfire pot is the only upgrade inserted, so the wrapper at index 0 is its wrapper.
        pot = (CampfirePotUpgradeWrapper) backpack.getWrapper(0);
        // Tests edit this inventory directly, and the wrapper sees the changes on the next tick.
        slots = pot.getInventory();
        // The campfire in slot 13 is the heat the pot needs. Without it progress drops to zero.
        slots.setItem(13, new ItemStack(Items.CAMPFIRE));
        slots.setItem(9, new ItemStack(salt, 2));
        slots.setItem(10, new ItemStack(stone));
    }

    /**
     * Ticks the whole backpack, which ticks its upgrades. Each tick adds 2 progress, so 100 ticks
     * reach the 200 a recipe takes.
     */
    void tick(int times) {
        for (int i = 0; i < times; i++) backpack.tick(player, player.level(), BlockPos.ZERO);
    }

    /**
     * Reads CookingProgress from the upgrade stack's custom data, giving 0 when the data or the
     * key is missing.
     */
    int storedProgress() {
        return backpack.getItem(0).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt("CookingProgress");
    }

    @Test
    void cooksTheMatchingRecipeWhileTheBackpackTicks() {
        // Three rice above one milk match the recipe's column once, which leaves two rice.
        slots.setItem(1, new ItemStack(rice, 3));
        slots.setItem(4, new ItemStack(milk));

        tick(1);
        // One tick already stores 2 of 200.
        assertEquals(2, storedProgress());
        // After 99 ticks, at 198, nothing is cooked yet; the 100th tick finishes it.
        tick(98);
        assertTrue(slots.getItem(12).isEmpty());
        tick(1);

        ItemStack result = slots.getItem(12);
        assertTrue(result.is(stew));
        assertEquals(2, result.getCount());
        // NBT list type 10 is compound. The result records the salt it was seasoned with.
        assertEquals("test:salt", result.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
                .getList("Seasoning", 10).getCompound(0).getString("id"));
        assertEquals(2, slots.getItem(1).getCount());
        assertTrue(slots.getItem(4).is(bucket));
        // The stew recipe uses one salt of the two. The stone is outside the seasoning tag and
        // stays.
        assertEquals(1, slots.getItem(9).getCount());
        assertEquals(1, slots.getItem(10).getCount());
        // Progress returns to 0 once a result is made.
        assertEquals(0, storedProgress());

        // From a stack, one is used up and the rest stay.
        slots.setItem(4, new ItemStack(milk, 2));
        tick(100);
        // Two more stews stack onto the two already in slot 12.
        assertEquals(4, slots.getItem(12).getCount());
        assertTrue(slots.getItem(4).is(milk));
        assertEquals(1, slots.getItem(4).getCount());
    }

    @Test
    void seasoningStaysWhereNoProcessorConsumesIt() {
        slots.setItem(0, new ItemStack(berry));
        slots.setItem(8, new ItemStack(berry));
        // The recipe is shapeless, so berries in opposite corners still match. Its seasoning list
        // is built with false, so both salt stay in slot 9.
        tick(100);
        assertTrue(slots.getItem(12).is(jam));
        assertEquals(2, slots.getItem(9).getCount());
        assertTrue(slots.getItem(0).isEmpty());
    }

    @Test
    void progressResetsWithoutCampfireIngredientsOrRecipe() {
        slots.setItem(0, new ItemStack(berry));
        slots.setItem(8, new ItemStack(berry));
        tick(10);
        // Ten ticks build 20 progress. Taking the campfire away then sets progress back to 0
        // within one tick.
        slots.setItem(13, ItemStack.EMPTY);
        tick(1);
        assertEquals(0, storedProgress());

        // A soul campfire also counts as heat.
        slots.setItem(13, new ItemStack(Items.SOUL_CAMPFIRE));
        tick(10);
        // One berry alone no longer matches the jam recipe, so progress resets.
        slots.setItem(8, ItemStack.EMPTY);
        tick(1);
        assertEquals(0, storedProgress());

        slots.setItem(8, new ItemStack(berry));
        tick(10);
        // An empty grid resets progress too.
        slots.setItem(0, ItemStack.EMPTY);
        slots.setItem(8, ItemStack.EMPTY);
        tick(1);
        assertEquals(0, storedProgress());
    }

    @Test
    void aBlockedResultSlotHoldsTheCookingBack() {
        slots.setItem(0, new ItemStack(berry, 2));
        slots.setItem(1, new ItemStack(berry, 2));
        // A stone in the result slot can't merge with jam, so 150 ticks cook nothing and both
        // berry stacks stay at 2.
        slots.setItem(12, new ItemStack(stone));
        tick(150);
        assertTrue(slots.getItem(12).is(stone));
        assertEquals(2, slots.getItem(0).getCount());

        slots.setItem(12, ItemStack.EMPTY);
        // With the slot cleared, 100 ticks make one jam and take one berry from each stack.
        tick(100);
        // A full stack of 64 jam leaves no room for another, so the next 150 ticks again use up
        // nothing.
        slots.getItem(12).setCount(64);
        tick(150);
        assertEquals(64, slots.getItem(12).getCount());
        assertEquals(1, slots.getItem(0).getCount());
    }

    @Test
    void aNewWrapperFromTheStackHasTheSlotsAndProgressBack() {
        slots.setItem(0, new ItemStack(berry));
        slots.setItem(1, new ItemStack(berry));
        // Sixty ticks store 120 progress in the upgrade stack.
        tick(60);

        // Built from the same upgrade stack, with a save callback that does nothing, the new
        // wrapper reads all 14 slots and the progress back from it.
        CampfirePotUpgradeWrapper again = new CampfirePotUpgradeWrapper(backpack, backpack.getItem(0), stack -> {});
        for (int i = 0; i < 14; i++) {
            assertTrue(ItemStack.isSameItemSameComponents(slots.getItem(i), again.getInventory().getItem(i)), "slot " + i);
            assertEquals(slots.getItem(i).getCount(), again.getInventory().getItem(i).getCount());
        }
        again.tick(player, player.level(), BlockPos.ZERO);
        // One tick on the new wrapper goes from 120 to 122, so the progress was restored and did
        // not restart.
        assertEquals(122, storedProgress());
    }

    @Test
    void outputTakesNothingAndTheCampfireSlotOneCampfire() {
        // Container slot indexes match the inventory's: 12 is the result and 13 the campfire.
        CampfirePotUpgradeContainer container = new CampfirePotUpgradeContainer(player, 0, pot);
        slots.setItem(13, ItemStack.EMPTY);
        Slot output = container.getSlots().get(12);
        Slot campfire = container.getSlots().get(13);

        // safeInsert returns what was not taken. The whole jam comes back and the result slot
        // stays empty.
        assertEquals(1, output.safeInsert(new ItemStack(jam)).getCount());
        assertTrue(output.getItem().isEmpty());
        assertEquals(1, campfire.safeInsert(new ItemStack(stone)).getCount());
        // Of three soul campfires only one goes in, and two come back.
        assertEquals(2, campfire.safeInsert(new ItemStack(Items.SOUL_CAMPFIRE, 3)).getCount());
        assertEquals(1, slots.getItem(13).getCount());
    }

    @Test
    void tabPlacesTheSlotsAndPutsThemBackWhenClosed() {
        CampfirePotUpgradeTab tab = (CampfirePotUpgradeTab) open(player, backpack).tabs.get(0);
        List<Slot> tabSlots = tab.getContainer().getSlots();

        // Opening the tab moves the container slots onto the screen. Steps of 18 give a 3x3 grid
        // for slots 0 to 8 and a row for 9 to 11, with the campfire left of the result below that
        // row.
        tab.setOpen(true);
        // The tab stands at 301, 41 and the screen at 125, 37, so the slots start at 183, 28 within the screen.
        assertSlot(187, 32, tabSlots.get(0));
        assertSlot(223, 68, tabSlots.get(8));
        assertSlot(248, 32, tabSlots.get(9));
        assertSlot(284, 32, tabSlots.get(11));
        assertSlot(266, 68, tabSlots.get(12));
        assertSlot(245, 68, tabSlots.get(13));

        // Closing the tab parks every slot at -2000, -2000, off the screen.
        tab.setOpen(false);
        tabSlots.forEach(slot -> assertSlot(-2000, -2000, slot));

        // The config is a static flag. The finally restores it so later tests see it enabled even
        // if setOpen throws.
        CTBConfig.enableCampfirePotUpgrade = false;
        try {
            tab.setOpen(true);
        } finally {
            CTBConfig.enableCampfirePotUpgrade = true;
        }
        // The refused open shows the disabled message, leaves the tab closed and keeps the slots
        // parked.
        assertEquals(text("cyladex.disabled"), lastActionBar(player));
        assertFalse(tab.isOpen());
        assertSlot(-2000, -2000, tabSlots.get(0));
    }

    static void assertSlot(int x, int y, Slot slot) {
        // Comparing one "x,y" string puts both coordinates into the failure message.
        assertEquals(x + "," + y, slot.x + "," + slot.y);
    }

    @Test
    void arrowShowsTheProgressAndOpensJeiWhenInstalled() {
        slots.setItem(0, new ItemStack(berry));
        slots.setItem(1, new ItemStack(berry));
        // Fifty ticks store 100 of 200 progress.
        tick(50);
        CampfirePotUpgradeTab tab = (CampfirePotUpgradeTab) open(player, backpack).tabs.get(0);
        tab.setOpen(true);
        GuiGraphics graphics = new GuiGraphics();
        tab.render(graphics, 0, 0, 0);
        // The control stands at 308, 65; its arrow at 369, 89 is 22x12, and 100 of 200 fills 11.
        assertEquals(List.of("blit cobblemon:textures/gui/campfirepot/cook_progress.png 369 89 22 12",
                        "blit cobblemon:textures/gui/campfirepot/cook_progress.png 369 89 11 12"),
                graphics.drawn.stream().filter(line -> line.contains("cook_progress")).toList());

        // A fresh JEI runtime is handed to Cobblemon's plugin so the recipe types it shows can be
        // read back.
        JeiRuntime jei = new JeiRuntime();
        CobblemonJeiPlugin.Companion.setJeiRuntime(jei);
        // The click on the arrow is handled, but JEI is not reported as loaded yet, so nothing is
        // shown.
        assertTrue(tab.mouseClicked(369, 89, 0));
        assertTrue(jei.getRecipesGui().shown.isEmpty());

        // From here on, only the mod id jei counts as loaded.
        Cobblemon.implementation = modId -> modId.equals("jei");
        // The arrow covers x 369 to 390 and y 89 to 100. So x 391 misses, while 390, 100 is its
        // last pixel and opens the campfire pot recipe category.
        assertFalse(tab.mouseClicked(391, 89, 0));
        assertTrue(tab.mouseClicked(390, 100, 0));
        assertEquals(List.of(CampfirePotRecipeCategory.Companion.getRECIPE_TYPE()), jei.getRecipesGui().shown);
    }
}
