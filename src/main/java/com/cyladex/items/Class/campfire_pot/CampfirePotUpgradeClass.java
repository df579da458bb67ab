/*
 * Declares the campfire pot upgrade item. The shared TYPE turns each installed stack into a
 * CampfirePotUpgradeWrapper through that wrapper's constructor, and getType hands this one factory
 * to Sophisticated Core. The per-backpack count limit comes from the config given to the
 * constructor.
 */
package com.cyladex.items.Class.campfire_pot;

import java.util.List;

import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeCountLimitConfig;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeItem;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeType;

/**
 * Item for the campfire pot upgrade. Each installed copy gets its own CampfirePotUpgradeWrapper
 * through TYPE.
 */
public class CampfirePotUpgradeClass extends UpgradeItemBase<CampfirePotUpgradeWrapper> {

    public static final UpgradeType<CampfirePotUpgradeWrapper> TYPE = new UpgradeType<>(CampfirePotUpgradeWrapper::new);

    public CampfirePotUpgradeClass(IUpgradeCountLimitConfig upgradeTypeLimitConfig) {
        super(upgradeTypeLimitConfig);
    }

    @Override
    public UpgradeType<CampfirePotUpgradeWrapper> getType() {
        return TYPE;
    }

    /**
     * An empty list means no other upgrade is named as a conflict.
     */
    @Override
    public List<IUpgradeItem.UpgradeConflictDefinition> getUpgradeConflicts() {
        return List.of();
    }
}
