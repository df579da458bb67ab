/*
 * Menu-side container for the heal upgrade, built through the TYPE factory; it holds no slots or
 * settings of its own and ignores any data packets it receives.
 */
package com.cyladex.client.gui.heal;

import com.cyladex.items.Class.heal.HealUpgradeWrapper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerType;

public class HealUpgradeContainer extends UpgradeContainerBase<HealUpgradeWrapper, HealUpgradeContainer> {
    /**
     * The factory lambda drops its type argument, since the constructor always passes TYPE to the
     * base class.
     */
    public static final UpgradeContainerType<HealUpgradeWrapper, HealUpgradeContainer> TYPE = 
        new UpgradeContainerType<>((player, upgradeContainerId, upgradeWrapper, type) -> 
            new HealUpgradeContainer(player, upgradeContainerId, upgradeWrapper));

    public HealUpgradeContainer(Player player, int upgradeContainerId, HealUpgradeWrapper upgradeWrapper) {
        super(player, upgradeContainerId, upgradeWrapper, TYPE);
    }

    @Override
    public void handlePacket(CompoundTag data) {
    }
}
