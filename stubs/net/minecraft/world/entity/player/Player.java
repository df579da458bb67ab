// Stand-in for Minecraft 1.21.1 (a host): a player, who records the messages shown to them, with the menu they have open.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory = new Inventory();
    public final List<Component> actionBar = new ArrayList<>();
    public final List<Component> chat = new ArrayList<>();
    public AbstractContainerMenu containerMenu = new AbstractContainerMenu();

    public Player(Level level) { super(level); }

    public Inventory getInventory() { return inventory; }

    public void displayClientMessage(Component message, boolean actionBar) {
        (actionBar ? this.actionBar : chat).add(message);
    }
}
