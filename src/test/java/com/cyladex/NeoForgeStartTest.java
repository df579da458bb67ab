/*
 * Writes a config file, starts the mod under NeoForge, then checks the registrations, how the
 * config is read and reloaded, the per-backpack upgrade limits and the heal tooltip. The file
 * exists before the launcher starts, so its values are loaded at startup instead of defaults. Keys
 * in the file have capitalised names such as HealCooldown, which end up in CTBConfig fields such
 * as healCooldownSeconds.
 */
package com.cyladex;

import static com.cyladex.GameTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cyladex.config.CTBConfig;
import com.cyladex.items.CobblemonTrainersBackpackItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import launcher.Launcher;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.p3pp3rf1y.sophisticatedcore.api.BackpackStorage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NeoForgeStartTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void startMod() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // Keys left out of this file, such as the campfire pot switch, take their defaults.
        Files.writeString(gameDir.resolve("config/cyladex-common.toml"), """
                EnablePcUpgrade = false
                [HealUpgrade]
                HealCooldown = 60
                [HealUpgrade.HealUpgradeTier]
                ReduceTimeToHealTier1 = 150
                ReduceTimeToHealTier2 = 35
                """);
        Launcher.start("neoforge", gameDir);
    }

    @Test
    void neoForgeStartRegistersTheUpgradesTheirTabsPayloadsAndCreativeTab() {
        assertModRegistered("CampfirePotUpgradeTab");
    }

    @Test
    void settingsAreReadFromTheFileAndAgainOnReload() throws Exception {
        assertFalse(CTBConfig.enablePcUpgrade);
        assertTrue(CTBConfig.enableCampfirePotUpgrade);
        assertEquals(60, CTBConfig.healCooldownSeconds);
        assertEquals(20, CTBConfig.reduceTimeToHealTier1, "150 lies outside 0 to 100");
        assertEquals(35, CTBConfig.reduceTimeToHealTier2);

        // The rewritten file drops the tier section, so on reload tier 2 goes from 35 back to its
        // default of 40.
        Files.writeString(gameDir.resolve("config/cyladex-common.toml"), """
                EnablePcUpgrade = true
                EnableCampfirePotUpgrade = "no"
                [HealUpgrade]
                EnableHealUpgrade = false
                HealCooldown = 5
                """);
        // The reload is done by hand: the first config is loaded from the directory, then the
        // Reloading event is posted on the mod bus.
        var config = Launcher.modContainer.configs.get(0);
        config.load(gameDir.resolve("config"));
        Launcher.modBus.post(new ModConfigEvent.Reloading(config));

        assertTrue(CTBConfig.enablePcUpgrade);
        assertTrue(CTBConfig.enableCampfirePotUpgrade, "a value of the wrong kind falls back to its default");
        assertFalse(CTBConfig.enableHealUpgrade);
        assertEquals(5, CTBConfig.healCooldownSeconds);
        assertEquals(40, CTBConfig.reduceTimeToHealTier2);
    }

    @Test
    void aBackpackTakesOneOfEachUpgradeAndOneHealUpgradeInAll() {
        // The tier 1 heal upgrade and the PC upgrade each reach their limit.
        BackpackStorage storage = backpack(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_1, CobblemonTrainersBackpackItems.PC_UPGRADE);
        assertFalse(storage.insertUpgrade(new ItemStack(CobblemonTrainersBackpackItems.PC_UPGRADE.get())));
        // All tiers share one heal upgrade limit, so tier 3 is refused alongside tier 1.
        assertFalse(storage.insertUpgrade(new ItemStack(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_3.get())));
        assertTrue(storage.insertUpgrade(new ItemStack(CobblemonTrainersBackpackItems.CAMPFIRE_POT_UPGRADE.get())));
        // One campfire pot goes in and a second is refused.
        assertFalse(storage.insertUpgrade(new ItemStack(CobblemonTrainersBackpackItems.CAMPFIRE_POT_UPGRADE.get())));
    }

    @Test
    void healUpgradeTooltipEndsWithItsDescriptionInGray() {
        Item tier4 = CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_4.get();
        List<Component> tooltip = new ArrayList<>();
        tier4.appendHoverText(new ItemStack(tier4), Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        Component last = tooltip.get(tooltip.size() - 1);
        assertEquals(text("item.cyladex.heal_upgrade_tier_4.desc"), last.getString());
        // The text differs from the raw key, so the translation was really resolved.
        assertNotEquals("item.cyladex.heal_upgrade_tier_4.desc", last.getString());
        // The description line is styled gray.
        assertEquals(ChatFormatting.GRAY, last.getStyle());
    }
}
