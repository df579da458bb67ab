// Stand-in for Sophisticated Core: the tab factory of each upgrade container type and the inventory-control factories.
package net.p3pp3rf1y.sophisticatedcore.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerType;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeType;

public class UpgradeGuiManager {
    public static final Map<UpgradeContainerType<?, ?>, ITabFactory<?, ?>> TABS = new LinkedHashMap<>();
    public static final Map<UpgradeType<?>, IStorageUpgradeInventoryControlFactory<?>> INVENTORY_CONTROLS = new LinkedHashMap<>();

    public static <W extends IUpgradeWrapper, C extends UpgradeContainerBase<W, C>, T extends UpgradeSettingsTab<C>> void registerTab(
            UpgradeContainerType<W, C> containerType, ITabFactory<C, T> tabFactory) {
        TABS.put(containerType, tabFactory);
    }

    public static void registerInventoryControl(UpgradeType<?> upgradeType, IStorageUpgradeInventoryControlFactory<?> factory) {
        INVENTORY_CONTROLS.put(upgradeType, factory);
    }

    public interface ITabFactory<C extends UpgradeContainerBase<?, ?>, T extends UpgradeSettingsTab<C>> {
        T create(C container, Position position, StorageScreenBase<?> screen);
    }

    public interface IStorageUpgradeInventoryControlFactory<T extends UpgradeInventoryControlBase> {
        Optional<T> create(StorageScreenBase<?> screen);
    }
}
