// Stand-in for Minecraft 1.21.1 (a host): a screen showing a menu, placed at leftPos, topPos.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu) { this.menu = menu; }

    public T getMenu() { return menu; }
}
