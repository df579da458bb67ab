/*
 * Holds the heal upgrade's enabled state for one upgrade stack. It reads the state from the
 * stack's custom data when built, and whenever the state is toggled it writes it back there and
 * calls the save handler.
 */
package com.cyladex.items.Class.heal;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;

public class HealUpgradeWrapper implements IUpgradeWrapper {

    private final IStorageWrapper storageWrapper;
    private final ItemStack upgradeItem;
    private final Consumer<ItemStack> saveHandler;
    /**
     * Kept in the upgrade stack's custom data, so a newly built wrapper starts as the last one was
     * left; a stack that never stored it starts enabled.
     */
    private boolean enabled = true;

    public HealUpgradeWrapper(IStorageWrapper storageWrapper, ItemStack upgradeItem, Consumer<ItemStack> saveHandler) {
        this.storageWrapper = storageWrapper;
        this.upgradeItem = upgradeItem;
        this.saveHandler = saveHandler;
        CompoundTag tag = upgradeItem.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (tag.contains("Enabled")) this.enabled = tag.getBoolean("Enabled");
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Starts from a copy of the whole custom data so only the Enabled key changes; set
        // replaces the component on the stack, and the save handler then receives that same stack
        // to persist it.
        CompoundTag tag = upgradeItem.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.putBoolean("Enabled", enabled);
        upgradeItem.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        saveHandler.accept(upgradeItem);
    }

    @Override
    public ItemStack getUpgradeStack() {
        return upgradeItem;
    }
}
