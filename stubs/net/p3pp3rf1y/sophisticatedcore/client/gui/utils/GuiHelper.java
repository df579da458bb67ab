// Stand-in for Sophisticated Core: draws slot backgrounds, recorded by the graphics stand-in.
package net.p3pp3rf1y.sophisticatedcore.client.gui.utils;

import net.minecraft.client.gui.GuiGraphics;

public class GuiHelper {
    public static void renderSlotsBackground(GuiGraphics guiGraphics, int x, int y, int slotsInRow, int slotsInColumn, int slotsOnLine) {
        guiGraphics.drawn.add("slots " + x + " " + y + " " + slotsInRow + "x" + slotsInColumn);
    }
}
