// Stand-in for Sophisticated Core: the base of upgrade wrappers; save hands the upgrade stack to the storage.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;

public abstract class UpgradeWrapperBase<W extends IUpgradeWrapper, T extends UpgradeItemBase<W>> implements IUpgradeWrapper {
    protected final IStorageWrapper storageWrapper;
    protected final ItemStack upgrade;
    protected final Consumer<ItemStack> upgradeSaveHandler;
    /**
     * Enabled state here is only a field that setEnabled never saves, unlike Sophisticated Core,
     * which stores it on the upgrade stack.
     */
    private boolean enabled = true;

    protected UpgradeWrapperBase(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
        this.storageWrapper = storageWrapper;
        this.upgrade = upgrade;
        this.upgradeSaveHandler = upgradeSaveHandler;
    }

    protected void save() { upgradeSaveHandler.accept(upgrade); }

    @Override public boolean isEnabled() { return enabled; }
    @Override public void setEnabled(boolean enabled) { this.enabled = enabled; }
    @Override public ItemStack getUpgradeStack() { return upgrade; }
}
