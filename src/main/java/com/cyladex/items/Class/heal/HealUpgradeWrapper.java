package com.cyladex.items.Class.heal;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;

/**
 * Plain wrapper holding the upgrade stack and its enabled flag.
 */
public class HealUpgradeWrapper implements IUpgradeWrapper {

    private final IStorageWrapper storageWrapper;
    private final ItemStack upgradeItem;
    private final Consumer<ItemStack> saveHandler;
    /**
     * Held in memory only and never written to the upgrade stack, so a newly built wrapper always
     * starts enabled.
     */
    private boolean enabled = true;

    public HealUpgradeWrapper(IStorageWrapper storageWrapper, ItemStack upgradeItem, Consumer<ItemStack> saveHandler) {
        this.storageWrapper = storageWrapper;
        this.upgradeItem = upgradeItem;
        this.saveHandler = saveHandler;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public ItemStack getUpgradeStack() {
        return upgradeItem;
    }
}
