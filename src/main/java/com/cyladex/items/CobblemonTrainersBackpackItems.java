/*
 * Registers the mod's upgrade items in the cyladex item registry. initItems fills the static
 * RegistrySupplier fields, so they are null until it runs, and each item is built by the supplier
 * passed to registerItem. Every upgrade allows one copy per storage. The five heal upgrades also
 * report a limit of one for HEAL_GROUP, while the PC and campfire pot upgrades report no group
 * limit.
 */
package com.cyladex.items;

import com.cyladex.items.Class.campfire_pot.CampfirePotUpgradeClass;
import com.cyladex.items.Class.heal.HealUpgradeClass;
import com.cyladex.items.Class.pc.PcUpgradeClass;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeCountLimitConfig;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeGroup;

public class CobblemonTrainersBackpackItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create("cyladex",
            Registries.ITEM);

    /**
     * registerHealUpgrade compares groups by identity, so a group only gets the limit of one if it
     * is this exact instance.
     */
    public static final UpgradeGroup HEAL_GROUP = new UpgradeGroup("heal_upgrades",
            "upgradeGroup.cyladex.heal_upgrades");

    public static RegistrySupplier<Item> HEAL_UPGRADE;
    public static RegistrySupplier<Item> HEAL_UPGRADE_TIER_1;
    public static RegistrySupplier<Item> HEAL_UPGRADE_TIER_2;
    public static RegistrySupplier<Item> HEAL_UPGRADE_TIER_3;
    public static RegistrySupplier<Item> HEAL_UPGRADE_TIER_4;
    public static RegistrySupplier<Item> PC_UPGRADE;
    public static RegistrySupplier<Item> CAMPFIRE_POT_UPGRADE;

    public static void initItems() {

        // All five heal items come from one helper, so every tier gets the same limits.
        HEAL_UPGRADE = registerHealUpgrade("heal_upgrade");
        HEAL_UPGRADE_TIER_1 = registerHealUpgrade("heal_upgrade_tier_1");
        HEAL_UPGRADE_TIER_2 = registerHealUpgrade("heal_upgrade_tier_2");
        HEAL_UPGRADE_TIER_3 = registerHealUpgrade("heal_upgrade_tier_3");
        HEAL_UPGRADE_TIER_4 = registerHealUpgrade("heal_upgrade_tier_4");

        PC_UPGRADE = registerItem("pc_upgrade", () -> new PcUpgradeClass(
                new IUpgradeCountLimitConfig() {
                    @Override
                    public int getMaxUpgradesPerStorage(String storageItem, ResourceLocation upgradeTypeName) {
                        // Allows at most one PC upgrade per storage; the group limit below is
                        // effectively unlimited.
                        return 1;
                    }

                    @Override
                    public int getMaxUpgradesInGroupPerStorage(String storageItem, UpgradeGroup upgradeGroup) {
                        return Integer.MAX_VALUE;
                    }
                }));

        CAMPFIRE_POT_UPGRADE = registerItem("campfire_pot_upgrade",
                () -> new CampfirePotUpgradeClass(new IUpgradeCountLimitConfig() {
                    @Override
                    public int getMaxUpgradesPerStorage(String storageItem, ResourceLocation upgradeTypeName) {
                        return 1;
                    }

                    @Override
                    public int getMaxUpgradesInGroupPerStorage(String storageItem, UpgradeGroup upgradeGroup) {
                        return Integer.MAX_VALUE;
                    }
                }));

    }

    /**
     * Builds a HealUpgradeClass that allows one copy per storage and one upgrade in HEAL_GROUP.
     * Any other group is capped at Integer.MAX_VALUE, which is effectively no limit.
     */
    private static RegistrySupplier<Item> registerHealUpgrade(String name) {
        return registerItem(name, () -> new HealUpgradeClass(new IUpgradeCountLimitConfig() {
            @Override
            public int getMaxUpgradesPerStorage(String storageItem, ResourceLocation upgradeTypeName) {
                return 1;
            }

            @Override
            public int getMaxUpgradesInGroupPerStorage(String storageItem, UpgradeGroup upgradeGroup) {
                if (upgradeGroup == HEAL_GROUP) {
                    return 1;
                }

                return Integer.MAX_VALUE;
            }
        }));
    }

    /**
     * All items share the cyladex namespace, so names must be unique within
     * it.
     */
    public static RegistrySupplier<Item> registerItem(String name, Supplier<Item> item) {
        // The supplier is not called here; the item is created when ITEMS performs its
        // registration.
        return ITEMS.register(ResourceLocation.fromNamespaceAndPath("cyladex", name), item);
    }

    /**
     * Returns new default properties on each call, so callers can change them without affecting
     * each other.
     */
    public static Item.Properties baseproperties() {
        return new Item.Properties();
    }
}
