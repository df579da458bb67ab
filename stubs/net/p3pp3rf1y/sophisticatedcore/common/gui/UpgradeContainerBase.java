// Stand-in for Sophisticated Core: the container behind an upgrade's tab, with its slots.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;

public abstract class UpgradeContainerBase<W extends IUpgradeWrapper, C extends UpgradeContainerBase<W, C>> {
    protected final List<Slot> slots = new ArrayList<>();
    private final W upgradeWrapper;

    /**
     * This stub keeps only the wrapper, ignoring the player, container id and type, which the
     * library's base keeps.
     */
    protected UpgradeContainerBase(Player player, int upgradeContainerId, W upgradeWrapper, UpgradeContainerType<W, C> type) {
        this.upgradeWrapper = upgradeWrapper;
    }

    public List<Slot> getSlots() { return slots; }
    public W getUpgradeWrapper() { return upgradeWrapper; }

    public abstract void handlePacket(CompoundTag data);
}
