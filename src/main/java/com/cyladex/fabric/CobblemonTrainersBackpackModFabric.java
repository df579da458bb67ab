/*
 * Fabric entry point for the mod: it sets up the Fabric config, runs the shared mod
 * initialisation, then reloads the config. It also hooks creative-tab building so that seven
 * upgrade items are appended to the tabs of the sophisticatedbackpacks namespace.
 */
package com.cyladex.fabric;

import com.cyladex.CobblemonTrainersBackpackMod;
import com.cyladex.fabric.config.FabricConfig;
import com.cyladex.items.CobblemonTrainersBackpackItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class CobblemonTrainersBackpackModFabric implements ModInitializer {

    @Override
    public void onInitialize() {

        FabricConfig.init();

        // The shared init runs after FabricConfig.init(), and the reload below runs only once this
        // call returns.
        CobblemonTrainersBackpackMod.init();

        // 重载配置
        FabricConfig.reload();

        // 将升级物品加入 sophisticatedbackpacks 的创造模式物品栏
        ItemGroupEvents.MODIFY_ENTRIES_ALL.register((tab, entries) -> {
            // getKey yields null for a tab that is not in the registry, hence the null check.
            // Every tab whose namespace matches gets all seven items, so several tabs from that
            // mod can each list them.
            ResourceLocation id = BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab);
            if (id != null && id.getNamespace().equals("sophisticatedbackpacks")) {
                entries.accept(CobblemonTrainersBackpackItems.HEAL_UPGRADE.get());
                entries.accept(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_1.get());
                entries.accept(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_2.get());
                entries.accept(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_3.get());
                entries.accept(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_4.get());
                entries.accept(CobblemonTrainersBackpackItems.PC_UPGRADE.get());
                entries.accept(CobblemonTrainersBackpackItems.CAMPFIRE_POT_UPGRADE.get());
            }
        });
    }
}
