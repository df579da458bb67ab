// Stand-in for Sophisticated Core: how many of an upgrade, and of its group, one storage takes.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import net.minecraft.resources.ResourceLocation;

public interface IUpgradeCountLimitConfig {
    int getMaxUpgradesPerStorage(String storageItem, ResourceLocation upgradeTypeName);
    int getMaxUpgradesInGroupPerStorage(String storageItem, UpgradeGroup upgradeGroup);
}
