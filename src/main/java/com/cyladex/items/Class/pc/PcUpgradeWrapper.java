/*
 * Wraps a PC upgrade stack for the storage framework and keeps an on/off flag that mirrors an
 * "Enabled" boolean in the stack's custom data. The constructor reads the flag once. After that,
 * setEnabled changes the field, writes it back onto the same stack and passes the stack to the
 * save callback, so whoever owns the stack can persist it.
 */
package com.cyladex.items.Class.pc;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;

public class PcUpgradeWrapper implements IUpgradeWrapper {
    private final IStorageWrapper storageWrapper;
    private final ItemStack upgradeItem;
    private final Consumer<ItemStack> saveHandler;
    /**
     * The default is used only when the stack's custom data has no "Enabled" key.
     */
    private boolean enabled = true;

    public PcUpgradeWrapper(IStorageWrapper storageWrapper, ItemStack upgradeItem, Consumer<ItemStack> saveHandler) {
        this.storageWrapper = storageWrapper;
        this.upgradeItem = upgradeItem;
        this.saveHandler = saveHandler;
        // Kept in the upgrade stack's custom data; a stack that never stored it starts enabled.
        CompoundTag tag = upgradeItem.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (tag.contains("Enabled")) this.enabled = tag.getBoolean("Enabled");
    }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // copyTag gives a mutable copy, so the stack is unchanged until set installs a new
        // CustomData built from the edited tag; other keys already in the data are carried over.
        CompoundTag tag = upgradeItem.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.putBoolean("Enabled", enabled);
        upgradeItem.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        // The callback runs after set, so it receives the stack with the new flag already in its
        // data.
        saveHandler.accept(upgradeItem);
    }

    @Override public ItemStack getUpgradeStack() { return upgradeItem; }

}
