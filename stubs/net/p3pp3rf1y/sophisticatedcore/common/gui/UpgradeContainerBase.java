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
    protected final Player player;
    private final int upgradeContainerId;
    private final W upgradeWrapper;
    private final UpgradeContainerType<W, C> type;

    protected UpgradeContainerBase(Player player, int upgradeContainerId, W upgradeWrapper, UpgradeContainerType<W, C> type) {
        this.player = player;
        this.upgradeContainerId = upgradeContainerId;
        this.upgradeWrapper = upgradeWrapper;
        this.type = type;
    }

    public List<Slot> getSlots() { return slots; }
    public W getUpgradeWrapper() { return upgradeWrapper; }
    public UpgradeContainerType<W, C> getType() { return type; }
    public int getUpgradeContainerId() { return upgradeContainerId; }

    public abstract void handlePacket(CompoundTag data);
}
