/*
 * On client setup, hands Sophisticated Core's GUI manager two kinds of factory. Tab constructors
 * are registered for the heal, PC and campfire pot upgrade containers. Inventory-control factories
 * are registered for the heal and PC upgrade types. The subscriber is limited to the client side
 * and the mod event bus, so none of these GUI classes are touched on a dedicated server.
 */
package com.cyladex.neoforge;

import com.cyladex.client.gui.campfire_pot.CampfirePotUpgradeContainer;
import com.cyladex.client.gui.campfire_pot.CampfirePotUpgradeTab;
import com.cyladex.client.gui.heal.HealUpgradeContainer;
import com.cyladex.client.gui.heal.HealUpgradeControlFactory;
import com.cyladex.client.gui.heal.HealUpgradeTab;
import com.cyladex.client.gui.pc.PcUpgradeContainer;
import com.cyladex.client.gui.pc.PcUpgradeControlFactory;
import com.cyladex.client.gui.pc.PcUpgradeTab;
import com.cyladex.items.Class.heal.HealUpgradeClass;
import com.cyladex.items.Class.pc.PcUpgradeClass;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeGuiManager;

@EventBusSubscriber(modid = "cyladex", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientModEvents {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Plain standard-output markers around the registrations, not routed through a logger.
        System.out.println("DEBUG: Registrando Abas Nativas...");

        // Registra as abas de GUI de cada upgrade
        UpgradeGuiManager.registerTab(HealUpgradeContainer.TYPE, HealUpgradeTab::new);
        UpgradeGuiManager.registerTab(PcUpgradeContainer.TYPE, PcUpgradeTab::new);
        // The campfire pot gets only a tab here; unlike heal and PC, it has no inventory control
        // registered.
        UpgradeGuiManager.registerTab(CampfirePotUpgradeContainer.TYPE, CampfirePotUpgradeTab::new);

        // Registra os botões ao lado da tela da mochila
        UpgradeGuiManager.registerInventoryControl(HealUpgradeClass.TYPE, new HealUpgradeControlFactory());
        // Controls are keyed by the upgrade item's type, while tabs above are keyed by the
        // container type.
        UpgradeGuiManager.registerInventoryControl(PcUpgradeClass.TYPE, new PcUpgradeControlFactory());

        System.out.println("DEBUG: Registro finalizado.");
    }
}
