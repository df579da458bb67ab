/*
 * Declares the PC upgrade item. TYPE builds a PcUpgradeWrapper for each installed stack through
 * that wrapper's constructor, and getType returns this shared factory. The count limit comes from
 * the config passed to the constructor.
 */
package com.cyladex.items.Class.pc;

import java.util.List;

import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeCountLimitConfig;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeItem;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeType;

/**
 * Item for the PC upgrade. Each installed copy gets its own PcUpgradeWrapper through TYPE.
 */
public class PcUpgradeClass extends UpgradeItemBase<PcUpgradeWrapper> {

    public static final UpgradeType<PcUpgradeWrapper> TYPE = new UpgradeType<>(PcUpgradeWrapper::new);

    public PcUpgradeClass(IUpgradeCountLimitConfig upgradeTypeLimitConfig) {
        super(upgradeTypeLimitConfig);
    }

    @Override
    public UpgradeType<PcUpgradeWrapper> getType() {
        return TYPE;
    }

    /**
     * No other upgrade is named as a conflict.
     */
    @Override
    public List<IUpgradeItem.UpgradeConflictDefinition> getUpgradeConflicts() {
        return List.of();
    }
}
