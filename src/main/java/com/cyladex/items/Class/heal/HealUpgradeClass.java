/*
 * Defines the heal upgrade item: one shared UpgradeType builds a HealUpgradeWrapper for each
 * installed stack, the item belongs to the mod's heal upgrade group, it declares no conflicts, and
 * its tooltip gains a gray translated description after the base lines.
 */
package com.cyladex.items.Class.heal;

import com.cyladex.items.CobblemonTrainersBackpackItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeCountLimitConfig;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeItem;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeGroup;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeType;

public class HealUpgradeClass extends UpgradeItemBase<HealUpgradeWrapper> {

    /**
     * The constructor reference has to match HealUpgradeWrapper's constructor taking the storage
     * wrapper, the upgrade stack and the save handler.
     */
    public static final UpgradeType<HealUpgradeWrapper> TYPE = new UpgradeType<>(HealUpgradeWrapper::new);

    public HealUpgradeClass(IUpgradeCountLimitConfig upgradeTypeLimitConfig) {
        // The count-limit config is passed through unchanged to the base class.
        super(upgradeTypeLimitConfig);
    }

    @Override
    public UpgradeType<HealUpgradeWrapper> getType() {
        return TYPE;
    }

    @Override
    public UpgradeGroup getUpgradeGroup() {
        return CobblemonTrainersBackpackItems.HEAL_GROUP;
    }

    @Override
    public List<IUpgradeItem.UpgradeConflictDefinition> getUpgradeConflicts() {
        // An empty immutable list, so this upgrade declares no conflict with any other upgrade.
        return List.of();
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        // The tooltip key comes from the registry path. For a path "heal_upgrade" the key is
        // "item.cyladex.heal_upgrade.desc", so every registered item needs a
        // matching language entry.
        String registryName = BuiltInRegistries.ITEM.getKey(this).getPath();
        tooltipComponents.add(Component.translatable("item.cyladex." + registryName + ".desc")
                .withStyle(ChatFormatting.GRAY));
    }
}
