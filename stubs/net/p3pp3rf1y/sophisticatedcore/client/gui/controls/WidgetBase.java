// Stand-in for Sophisticated Core: a widget at x, y that draws its background, then itself.
package net.p3pp3rf1y.sophisticatedcore.client.gui.controls;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Dimension;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

public abstract class WidgetBase {
    protected int x;
    protected int y;
    private final Dimension dimension;

    protected WidgetBase(Position position, Dimension dimension) {
        this.x = position.x();
        this.y = position.y();
        this.dimension = dimension;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        renderBg(guiGraphics, Minecraft.getInstance(), mouseX, mouseY);
        renderWidget(guiGraphics, mouseX, mouseY, partialTicks);
    }

    protected void renderBg(GuiGraphics guiGraphics, Minecraft minecraft, int mouseX, int mouseY) {
    }

    protected abstract void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks);

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + dimension.width() && mouseY >= y && mouseY < y + dimension.height();
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
}
