package com.cyladex.items.Class.pc;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;

public class PcUpgradeWrapper implements IUpgradeWrapper {
    private final IStorageWrapper storageWrapper;
    private final ItemStack upgradeItem;
    private final Consumer<ItemStack> saveHandler;
    private boolean enabled = true;

    public PcUpgradeWrapper(IStorageWrapper storageWrapper, ItemStack upgradeItem, Consumer<ItemStack> saveHandler) {
        this.storageWrapper = storageWrapper;
        this.upgradeItem = upgradeItem;
        this.saveHandler = saveHandler;
    }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    @Override public ItemStack getUpgradeStack() { return upgradeItem; }

}
