/*
 * Mod entry point: it runs the shared init, registers the common config spec and attaches mod-bus
 * listeners. Both config events, load and reload, go through one method that copies every spec
 * value into static CTBConfig fields, which other code such as the heal packet handler reads.
 * Creative-tab building adds the upgrade items to tabs whose id belongs to Sophisticated
 * Backpacks.
 */
package com.cyladex.neoforge;

import com.cyladex.CobblemonTrainersBackpackMod;
import com.cyladex.config.CTBConfig;
import com.cyladex.items.CobblemonTrainersBackpackItems;
import com.cyladex.neoforge.config.NeoForgeConfig;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

@Mod("cyladex")
public final class CobblemonTrainersBackpackModNeoForge {

    public CobblemonTrainersBackpackModNeoForge(IEventBus modEventBus, ModContainer modContainer) {

        // Shared init runs before the config is loaded, so CTBConfig holds its own initial values
        // until the Loading event fires.
        CobblemonTrainersBackpackMod.init();

        // Registra a configuração
        modContainer.registerConfig(ModConfig.Type.COMMON, NeoForgeConfig.COMMON_SPEC);

        modEventBus.addListener(this::addCreativeTabs);

        // Listeners de Config
        modEventBus.addListener(this::onConfigLoad);
        // Reloading goes through the same copy, so a config edited while the game runs replaces
        // every CTBConfig value at once.
        modEventBus.addListener(this::onConfigReload);
    }

    private void onConfigLoad(ModConfigEvent.Loading event) {
        updateCommonConfig();
    }

    private void onConfigReload(ModConfigEvent.Reloading event) {
        updateCommonConfig();
    }

    /**
     * Called only from the load and reload events, by which point the spec values are backed by a
     * loaded config.
     */
    private void updateCommonConfig() {
        var common = NeoForgeConfig.COMMON;

        CTBConfig.enablePcUpgrade = common.enablePcUpgrade.get();
        CTBConfig.enableCampfirePotUpgrade = common.enableCampfirePotUpgrade.get();
        CTBConfig.enableHealUpgrade = common.enableHealUpgrade.get();
        CTBConfig.enableHealCooldown = common.enableHealCooldown.get();
        // Copied as seconds; the heal handler converts it to milliseconds.
        CTBConfig.healCooldownSeconds = common.healCooldown.get();
        CTBConfig.enableUpgradeTiers = common.enableUpgradeTiers.get();
        CTBConfig.reduceTimeToHealTier1 = common.reduceTimeToHealTier1.get();
        CTBConfig.reduceTimeToHealTier2 = common.reduceTimeToHealTier2.get();
        CTBConfig.reduceTimeToHealTier3 = common.reduceTimeToHealTier3.get();
        CTBConfig.reduceTimeToHealTier4 = common.reduceTimeToHealTier4.get();
    }

    private void addCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // Verifica se é a aba correta do Sophisticated Backpacks
        if (event.getTabKey().location().getNamespace().equals("sophisticatedbackpacks")) {
            // Items are listed whatever the enable flags say; the flags are checked only when an
            // upgrade is used.
            event.accept(CobblemonTrainersBackpackItems.HEAL_UPGRADE.get());
            event.accept(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_1.get());
            event.accept(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_2.get());
            event.accept(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_3.get());
            event.accept(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_4.get());
            event.accept(CobblemonTrainersBackpackItems.PC_UPGRADE.get());
            event.accept(CobblemonTrainersBackpackItems.CAMPFIRE_POT_UPGRADE.get());
        }
    }
}
