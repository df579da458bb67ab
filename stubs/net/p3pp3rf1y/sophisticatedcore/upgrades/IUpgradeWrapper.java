// Stand-in for Sophisticated Core: an installed upgrade.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import net.minecraft.world.item.ItemStack;

public interface IUpgradeWrapper {
    boolean isEnabled();
    void setEnabled(boolean enabled);
    ItemStack getUpgradeStack();
}
