package com.cyladex.neoforge;

import com.cyladex.client.gui.campfire_pot.CampfirePotUpgradeContainer;
import com.cyladex.client.gui.campfire_pot.CampfirePotUpgradeTab;
import com.cyladex.client.gui.heal.HealUpgradeContainer;
import com.cyladex.client.gui.heal.HealUpgradeTab;
import com.cyladex.client.gui.pc.PcUpgradeContainer;
import com.cyladex.client.gui.pc.PcUpgradeTab;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeGuiManager;

@EventBusSubscriber(modid = "cyladex", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientModEvents {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        System.out.println("DEBUG: Registrando Abas Nativas...");

        // Registra as abas de GUI de cada upgrade
        UpgradeGuiManager.registerTab(HealUpgradeContainer.TYPE, HealUpgradeTab::new);
        UpgradeGuiManager.registerTab(PcUpgradeContainer.TYPE, PcUpgradeTab::new);
        UpgradeGuiManager.registerTab(CampfirePotUpgradeContainer.TYPE, CampfirePotUpgradeTab::new);

        System.out.println("DEBUG: Registro finalizado.");
    }
}
