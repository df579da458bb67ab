/*
 * Runs the mod's one-time setup in a fixed order: the item registry and its items, then the two
 * network payloads, then the upgrade ids bound to the container types that open when an upgrade
 * tab is used. Everything goes through static calls, and the class holds no state beyond the
 * namespace.
 */
package com.cyladex;

import com.cyladex.client.gui.campfire_pot.CampfirePotUpgradeContainer;
import com.cyladex.client.gui.heal.HealUpgradeContainer;
import com.cyladex.client.gui.pc.PcUpgradeContainer;
import com.cyladex.items.CobblemonTrainersBackpackItems;
import com.cyladex.network.HealPartyPayload;
import com.cyladex.network.OpenPcPayload;

import net.minecraft.resources.ResourceLocation;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerRegistry;

public final class CobblemonTrainersBackpackMod {
    /**
     * Namespace for every resource location built here, so the upgrade ids read
     * "cyladex:heal_upgrade" and so on.
     */
    public static final String MOD_ID = "cyladex";

    /**
     * Ponto de entrada principal da mod.
     */
    public static void init() {
        CobblemonTrainersBackpackItems.ITEMS.register();
        CobblemonTrainersBackpackItems.initItems();

        HealPartyPayload.register();
        OpenPcPayload.register();

        // The plain heal id and its four tier ids all share one container type. An exception skips
        // the remaining registrations in this block and is only printed, so init still returns
        // normally.
        try {
            UpgradeContainerRegistry.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "heal_upgrade"), HealUpgradeContainer.TYPE);
            UpgradeContainerRegistry.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "heal_upgrade_tier_1"), HealUpgradeContainer.TYPE);
            UpgradeContainerRegistry.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "heal_upgrade_tier_2"), HealUpgradeContainer.TYPE);
            UpgradeContainerRegistry.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "heal_upgrade_tier_3"), HealUpgradeContainer.TYPE);
            UpgradeContainerRegistry.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "heal_upgrade_tier_4"), HealUpgradeContainer.TYPE);
            UpgradeContainerRegistry.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "pc_upgrade"), PcUpgradeContainer.TYPE);
            UpgradeContainerRegistry.register(ResourceLocation.fromNamespaceAndPath(MOD_ID, "campfire_pot_upgrade"), CampfirePotUpgradeContainer.TYPE);
        } catch (Exception e) {
            System.out.println("Erro ao registrar os Containers: " + e.getMessage());
        }
    }
}
