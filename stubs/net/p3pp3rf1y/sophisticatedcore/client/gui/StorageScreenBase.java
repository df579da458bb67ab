// Stand-in for Sophisticated Core: the storage screen. Opened for a backpack, its menu, which becomes the player's open
// menu, holds the player's inventory and the upgrade slots; it makes a container and a tab for each installed upgrade,
// asks each registered inventory-control factory for a control, and passes renders and clicks on.
package net.p3pp3rf1y.sophisticatedcore.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.p3pp3rf1y.sophisticatedcore.api.BackpackStorage;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerRegistry;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerType;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;

public class StorageScreenBase<S extends AbstractContainerMenu> extends AbstractContainerScreen<S> {
    public final List<UpgradeSettingsTab<?>> tabs = new ArrayList<>();
    public final List<UpgradeInventoryControlBase> inventoryControls = new ArrayList<>();
    private final Player player;

    @SuppressWarnings("unchecked")
    public StorageScreenBase(Player player, BackpackStorage storage) {
        super((S) new AbstractContainerMenu());
        this.player = player;
        player.containerMenu = menu;
        // A 176x166 screen centred in a 427x240 window.
        leftPos = 125;
        topPos = 37;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            menu.slots.add(new Slot(player.getInventory(), i, 8 + i % 9 * 18, 84 + i / 9 * 18));
        }
        for (int i = 0; i < storage.getContainerSize(); i++) {
            menu.slots.add(new Slot(storage, i, -22, 8 + i * 18));
            if (storage.getWrapper(i) != null) makeTab(i, storage.getWrapper(i)).ifPresent(tabs::add);
        }
        UpgradeGuiManager.INVENTORY_CONTROLS.values().forEach(factory -> factory.create(this).ifPresent(inventoryControls::add));
    }

    /** The tab of an upgrade: its container from the registry by the upgrade's item id, its tab from the tab registry. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Optional<UpgradeSettingsTab<?>> makeTab(int containerId, IUpgradeWrapper wrapper) {
        return UpgradeContainerRegistry.getContainerType(BuiltInRegistries.ITEM.getKey(wrapper.getUpgradeStack().getItem()))
                .filter(UpgradeGuiManager.TABS::containsKey)
                .map(type -> {
                    UpgradeContainerBase container = ((UpgradeContainerType) type).create(player, containerId, wrapper);
                    Position position = new Position(leftPos + 176, topPos + 4 + tabs.size() * 24);
                    return ((UpgradeGuiManager.ITabFactory) UpgradeGuiManager.TABS.get(type)).create(container, position, this);
                });
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        tabs.forEach(tab -> tab.render(guiGraphics, mouseX, mouseY, 0));
        inventoryControls.forEach(control -> control.render(guiGraphics, mouseX, mouseY));
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return inventoryControls.stream().anyMatch(control -> control.mouseClicked(mouseX, mouseY, button))
                || tabs.stream().anyMatch(tab -> tab.mouseClicked(mouseX, mouseY, button));
    }
}
