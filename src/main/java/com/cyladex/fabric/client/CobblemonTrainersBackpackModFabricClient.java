/*
 * Client-side Fabric entry point that binds GUI pieces in sophisticatedcore's UpgradeGuiManager.
 * It registers a settings-tab factory for each of the heal, PC and campfire pot upgrade container
 * types, and inventory controls for the heal and PC upgrade item types.
 */
package com.cyladex.fabric.client;

import com.cyladex.client.gui.campfire_pot.CampfirePotUpgradeContainer;
import com.cyladex.client.gui.heal.HealUpgradeContainer;
import com.cyladex.client.gui.heal.HealUpgradeControlFactory;
import com.cyladex.client.gui.heal.HealUpgradeTab;
import com.cyladex.client.gui.pc.PcUpgradeContainer;
import com.cyladex.client.gui.pc.PcUpgradeControlFactory;
import com.cyladex.client.gui.pc.PcUpgradeTab;
import com.cyladex.fabric.client.gui.campfire_pot.FabricCampfirePotUpgradeTab;
import com.cyladex.items.Class.heal.HealUpgradeClass;
import com.cyladex.items.Class.pc.PcUpgradeClass;

import net.fabricmc.api.ClientModInitializer;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeGuiManager;

public final class CobblemonTrainersBackpackModFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        UpgradeGuiManager.registerTab(HealUpgradeContainer.TYPE, HealUpgradeTab::new);
        UpgradeGuiManager.registerTab(PcUpgradeContainer.TYPE, PcUpgradeTab::new);
        // The campfire pot uses the Fabric-specific tab class, whose (container, position, screen)
        // constructor fits the same factory shape as the other two tabs.
        UpgradeGuiManager.registerTab(
                CampfirePotUpgradeContainer.TYPE,
                FabricCampfirePotUpgradeTab::new
        );

        // The heal and PC buttons drawn left of the storage screen.
        UpgradeGuiManager.registerInventoryControl(HealUpgradeClass.TYPE, new HealUpgradeControlFactory());
        // The campfire pot gets a tab here but no inventory control.
        UpgradeGuiManager.registerInventoryControl(PcUpgradeClass.TYPE, new PcUpgradeControlFactory());
    }
}
