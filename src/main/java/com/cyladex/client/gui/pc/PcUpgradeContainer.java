/*
 * Supplies the settings container that the upgrade framework opens for a PC upgrade. TYPE's
 * factory calls the constructor, which hands TYPE back to the base class. The container keeps no
 * state of its own, so incoming packets are ignored.
 */
package com.cyladex.client.gui.pc;

import com.cyladex.items.Class.pc.PcUpgradeWrapper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerType;

/**
 * Upgrade container with no settings of its own. TYPE builds it from the PcUpgradeWrapper the
 * framework passes in.
 */
public class PcUpgradeContainer extends UpgradeContainerBase<PcUpgradeWrapper, PcUpgradeContainer> {
    public static final UpgradeContainerType<PcUpgradeWrapper, PcUpgradeContainer> TYPE = new UpgradeContainerType<>(
            (player, id, wrapper, type) -> new PcUpgradeContainer(player, id, wrapper));

    public PcUpgradeContainer(Player player, int upgradeContainerId, PcUpgradeWrapper upgradeWrapper) {
        super(player, upgradeContainerId, upgradeWrapper, TYPE);
    }

    /**
     * Every packet is accepted and dropped, because nothing here changes in response to one.
     */
    @Override
    public void handlePacket(CompoundTag data) {
    }
}
