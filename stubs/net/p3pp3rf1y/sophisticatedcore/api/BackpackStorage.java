// Stand-in for the backpack that hosts upgrades: holds the upgrade stacks, makes each one's wrapper through its
// upgrade type, ticks the tickable ones and refuses an upgrade past its count limits.
package net.p3pp3rf1y.sophisticatedcore.api;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.upgrades.ITickableUpgrade;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeCountLimitConfig;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;

public class BackpackStorage extends SimpleContainer implements IStorageWrapper {
    private final String storageItem;
    private final IUpgradeWrapper[] wrappers;

    public BackpackStorage(String storageItem, int upgradeSlots) {
        super(upgradeSlots);
        this.storageItem = storageItem;
        this.wrappers = new IUpgradeWrapper[upgradeSlots];
    }

    /** Puts the upgrade in the first free slot; false when it is no upgrade, no slot is free or a limit is reached. */
    public boolean insertUpgrade(ItemStack stack) {
        if (!(stack.getItem() instanceof UpgradeItemBase<?> upgrade)) return false;
        IUpgradeCountLimitConfig limits = upgrade.getUpgradeCountLimitConfig();
        int sameItem = 0, sameGroup = 0, free = -1;
        for (int i = getContainerSize() - 1; i >= 0; i--) {
            ItemStack installed = getItem(i);
            if (installed.isEmpty()) free = i;
            else if (installed.getItem() instanceof UpgradeItemBase<?> other) {
                if (other == upgrade) sameItem++;
                if (other.getUpgradeGroup() == upgrade.getUpgradeGroup()) sameGroup++;
            }
        }
        if (free < 0 || sameItem >= limits.getMaxUpgradesPerStorage(storageItem, BuiltInRegistries.ITEM.getKey(upgrade))
                || sameGroup >= limits.getMaxUpgradesInGroupPerStorage(storageItem, upgrade.getUpgradeGroup())) return false;
        int slot = free;
        setItem(slot, stack);
        wrappers[slot] = upgrade.getType().create(this, stack, saved -> setItem(slot, saved));
        return true;
    }

    public IUpgradeWrapper getWrapper(int slot) { return wrappers[slot]; }

    public void tick(Entity entity, Level level, BlockPos pos) {
        for (IUpgradeWrapper wrapper : wrappers) {
            if (wrapper instanceof ITickableUpgrade tickable) tickable.tick(entity, level, pos);
        }
    }
}
