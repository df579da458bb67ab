// Stand-in for Sophisticated Core: an upgrade's tab beside the storage screen; opening it moves the container's slots
// into it and shows its hideable children.
package net.p3pp3rf1y.sophisticatedcore.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.WidgetBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Dimension;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;

public abstract class UpgradeSettingsTab<C extends UpgradeContainerBase<?, ?>> extends WidgetBase {
    protected final StorageScreenBase<?> screen;
    private final C upgradeContainer;
    private final List<WidgetBase> hideableChildren = new ArrayList<>();
    private boolean open;

    /**
     * This stub ignores the tab label and closed tooltip, which the library's tab shows.
     */
    protected UpgradeSettingsTab(C upgradeContainer, Position position, StorageScreenBase<?> screen, Component tabLabel, Component closedTooltip) {
        super(position, new Dimension(24, 24));
        this.upgradeContainer = upgradeContainer;
        this.screen = screen;
    }

    public C getContainer() { return upgradeContainer; }

    public boolean isOpen() { return open; }

    public void setOpen(boolean open) {
        this.open = open;
        if (open) onTabOpen();
    }

    protected void onTabOpen() { moveSlotsToTab(); }

    protected abstract void moveSlotsToTab();

    protected void addHideableChild(WidgetBase widget) { hideableChildren.add(widget); }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        if (open) hideableChildren.forEach(child -> child.render(guiGraphics, mouseX, mouseY, partialTicks));
    }

    /** A click on the closed tab opens it; an open tab passes clicks to its children. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!open) {
            if (!isMouseOver(mouseX, mouseY)) return false;
            setOpen(true);
            return true;
        }
        return hideableChildren.stream().anyMatch(child -> child.mouseClicked(mouseX, mouseY, button));
    }
}
