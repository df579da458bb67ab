/*
 * Turns opening the heal tab into a one-shot action: when the heal upgrade is enabled and no
 * cooldown is running, it plays a click, sends a HealPartyPayload with the upgrade's tier and
 * closes the tab again. The cooldown is kept in a static deadline shared by every tab instance,
 * and each accepted heal pushes that deadline forward by the configured time, cut by a per-tier
 * percentage when upgrade tiers are enabled.
 */
package com.cyladex.client.gui.heal;

import com.cyladex.config.CTBConfig;
import com.cyladex.items.CobblemonTrainersBackpackItems;
import com.cyladex.network.HealPartyPayload;

import dev.architectury.networking.NetworkManager;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeSettingsTab;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

public class HealUpgradeTab extends UpgradeSettingsTab<HealUpgradeContainer> {
    /**
     * Epoch milliseconds before which a heal is refused; 0 lets the first heal through, and being
     * static it outlasts the screen that set it.
     */
    private static long nextAllowedClickTime = 0;
    private final HealUpgradeContainer container;

    public HealUpgradeTab(HealUpgradeContainer upgradeContainer, Position position, StorageScreenBase<?> screen) {
        super(upgradeContainer, position, screen, 
            Component.translatable("gui.cyladex.heal_tab.title"), 
            Component.translatable("gui.cyladex.heal_tab.title"));
        this.container = upgradeContainer;
    }

    @Override
    protected void moveSlotsToTab() {
        // No slots to move for heal upgrade - it's just a button
    }

    @Override
    protected void onTabOpen() {
        super.onTabOpen();
        
        if (!CTBConfig.enableHealUpgrade) {
            if (net.minecraft.client.Minecraft.getInstance().player != null) {
                net.minecraft.client.Minecraft.getInstance().player.displayClientMessage(
                    Component.translatable("cyladex.disabled").withStyle(net.minecraft.ChatFormatting.RED), true
                );
            }
            // Each exit from this method closes the tab, so every later open runs the checks and
            // the heal again.
            setOpen(false);
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Computed before the cooldown check but only stored once a heal is sent; with cooldowns
        // off it is 0 and goes unused.
        long cooldownMs = CTBConfig.enableHealCooldown ? CTBConfig.healCooldownSeconds * 1000L : 0L;

        // Determine tier from the upgrade item
        int tier = 0;
        ItemStack stack = container.getUpgradeWrapper().getUpgradeStack();
        if (stack.is(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_4.get())) {
            tier = 4;
        } else if (stack.is(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_3.get())) {
            tier = 3;
        } else if (stack.is(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_2.get())) {
            tier = 2;
        } else if (stack.is(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_1.get())) {
            tier = 1;
        }

        // Adjust cooldown if tiers are enabled
        if (CTBConfig.enableHealCooldown && CTBConfig.enableUpgradeTiers) {
            long reductionPercentage = 0;
            if (tier == 4) {
                reductionPercentage = CTBConfig.reduceTimeToHealTier4;
            } else if (tier == 3) {
                reductionPercentage = CTBConfig.reduceTimeToHealTier3;
            } else if (tier == 2) {
                reductionPercentage = CTBConfig.reduceTimeToHealTier2;
            } else if (tier == 1) {
                reductionPercentage = CTBConfig.reduceTimeToHealTier1;
            }

            // With a 60-second cooldown (60000 ms) and a tier reduction of 25, the discount is
            // 15000 and the stored cooldown 45000 ms; a percentage of 100 removes it entirely.
            long discount = (cooldownMs * reductionPercentage) / 100L;
            cooldownMs -= discount;
        }

        if (CTBConfig.enableHealCooldown && currentTime < nextAllowedClickTime) {
            long timeLeftMs = nextAllowedClickTime - currentTime;
            // For 125000 ms left this gives 2 minutes and 5 seconds, shown as 02:05; minutes wrap
            // at 60, so hours are not shown.
            long seconds = (timeLeftMs / 1000) % 60;
            long minutes = (timeLeftMs / (1000 * 60)) % 60;
            
            String formattedTime = String.format("%02d:%02d", minutes, seconds);
            
            if (net.minecraft.client.Minecraft.getInstance().player != null) {
                net.minecraft.client.Minecraft.getInstance().player.displayClientMessage(
                    Component.translatable("cyladex.cooldown", formattedTime).withStyle(net.minecraft.ChatFormatting.RED), true
                );
            }
            setOpen(false);
            return;
        }

        // Play click sound
        net.minecraft.client.Minecraft.getInstance().getSoundManager().play(
            net.minecraft.client.resources.sounds.SimpleSoundInstance.forUI(
                net.minecraft.sounds.SoundEvents.UI_BUTTON_CLICK, 1.0F));

        // Send heal packet
        NetworkManager.sendToServer(new HealPartyPayload(tier));

        if (CTBConfig.enableHealCooldown) {
            // The deadline uses the tier of the upgrade at the moment of this heal, so swapping
            // tiers affects only the next wait.
            nextAllowedClickTime = currentTime + cooldownMs;
        }
        
        setOpen(false);
    }
}
