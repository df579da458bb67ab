// Stand-in for Sophisticated Core: a control drawn beside the storage screen.
package net.p3pp3rf1y.sophisticatedcore.client.gui;

import net.minecraft.client.gui.GuiGraphics;

public abstract class UpgradeInventoryControlBase {
    public abstract void render(GuiGraphics guiGraphics, int mouseX, int mouseY);

    public abstract boolean mouseClicked(double mouseX, double mouseY, int button);
}
