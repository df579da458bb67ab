/*
 * Provides a settings tab for the PC upgrade that never stays open. When the tab opens it requests
 * the PC from the server, or, if CTBConfig.enablePcUpgrade is false, shows a red disabled message
 * in the action bar. Both paths close the tab again at once. The tab has no slots, so
 * moveSlotsToTab does nothing.
 */
package com.cyladex.client.gui.pc;

import com.cyladex.config.CTBConfig;
import com.cyladex.network.OpenPcPayload;

import dev.architectury.networking.NetworkManager;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeSettingsTab;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

public class PcUpgradeTab extends UpgradeSettingsTab<PcUpgradeContainer> {

    public PcUpgradeTab(PcUpgradeContainer upgradeContainer, Position position, StorageScreenBase<?> screen) {
        super(upgradeContainer, position, screen,
                Component.translatable("item.cyladex.pc_upgrade"),
                Component.translatable("item.cyladex.pc_upgrade"));
    }

    @Override
    protected void moveSlotsToTab() {
        // No slots to move
    }

    @Override
    protected void onTabOpen() {
        // The base opening runs first, and each branch below then calls setOpen(false), so the tab
        // closes right after it opens.
        super.onTabOpen();
        if (CTBConfig.enablePcUpgrade) {
            Minecraft.getInstance().getSoundManager()
                    .play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));

            // Send network packet to open PC
            NetworkManager.sendToServer(
                    OpenPcPayload.INSTANCE);
            setOpen(false);
        } else {
            // The message is skipped when there is no client player.
            if (Minecraft.getInstance().player != null) {
                Minecraft.getInstance().player.displayClientMessage(
                        Component.translatable("cyladex.disabled")
                                .withStyle(ChatFormatting.RED),
                        true);
            }
            setOpen(false);
        }

    }

}
