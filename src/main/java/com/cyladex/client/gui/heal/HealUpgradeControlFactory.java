/*
 * Decides whether a storage screen gets a heal button: it scans the screen's menu slots and wraps
 * the first slot holding any of the five heal upgrade items in a HealUpgradeInventoryControl, or
 * yields an empty Optional when none is found.
 */
package com.cyladex.client.gui.heal;

import com.cyladex.items.CobblemonTrainersBackpackItems;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeGuiManager;

public class HealUpgradeControlFactory implements UpgradeGuiManager.IStorageUpgradeInventoryControlFactory<HealUpgradeInventoryControl> {

    @Override
    public Optional<HealUpgradeInventoryControl> create(StorageScreenBase<?> screen) {
        // Find the upgrade slot, skipping the player's own inventory
        for (Slot slot : screen.getMenu().slots) {
           // Slots backed by the player's own inventory are skipped, so a heal item the player
           // carries does not create the button; when the client player is null no slot is
           // skipped.
           if (Minecraft.getInstance().player != null && slot.container == Minecraft.getInstance().player.getInventory()) {
                continue;
            }
            ItemStack stack = slot.getItem();
            if (!stack.isEmpty() && (
                stack.is(CobblemonTrainersBackpackItems.HEAL_UPGRADE.get()) ||
                stack.is(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_1.get()) ||
                stack.is(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_2.get()) ||
                stack.is(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_3.get()) ||
                stack.is(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_4.get())
            )) {
                return Optional.of(new HealUpgradeInventoryControl(screen, slot));
            }
        }
        return Optional.empty();
    }
}
