/*
 * Gives the storage screen an inventory control for the PC upgrade. create scans the open menu's
 * slots in order and wraps the first one holding the PC upgrade item in a
 * PcUpgradeInventoryControl. If no slot holds it, create returns empty and no control is added.
 */
package com.cyladex.client.gui.pc;

import com.cyladex.items.CobblemonTrainersBackpackItems;

import java.util.Optional;

import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeGuiManager;

public class PcUpgradeControlFactory
        implements UpgradeGuiManager.IStorageUpgradeInventoryControlFactory<PcUpgradeInventoryControl> {
    @Override
    public Optional<PcUpgradeInventoryControl> create(StorageScreenBase<?> screen) {
        // Look for our PC upgrade in the storage menu
        for (var slot : screen.getMenu().slots) {
            if (!slot.getItem().isEmpty() && slot.getItem().is(CobblemonTrainersBackpackItems.PC_UPGRADE.get())) {
                return Optional.of(new PcUpgradeInventoryControl(screen, slot));
            }
        }
        return Optional.empty();
    }
}
