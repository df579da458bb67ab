// Stand-in for Sophisticated Core: an item that installs as an upgrade.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import java.util.List;

public interface IUpgradeItem<T extends IUpgradeWrapper> {
    UpgradeType<T> getType();

    default UpgradeGroup getUpgradeGroup() { return UpgradeGroup.NONE; }

    List<UpgradeConflictDefinition> getUpgradeConflicts();

    record UpgradeConflictDefinition() {
    }
}
