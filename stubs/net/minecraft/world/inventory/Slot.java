// Stand-in for Minecraft 1.21.1 (a host): a slot of a menu, placed on the screen at x, y.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public int x;
    public int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() { return container.getItem(slot); }
    public boolean mayPlace(ItemStack stack) { return true; }
    public boolean mayPickup(Player player) { return true; }
    public int getMaxStackSize() { return 64; }

    /** What a click with a held stack does: moves as much of it in as the slot takes, and returns the rest. */
    public ItemStack safeInsert(ItemStack stack) {
        ItemStack current = getItem();
        if (stack.isEmpty() || !mayPlace(stack) || !current.isEmpty() && !ItemStack.isSameItemSameComponents(current, stack)) return stack;
        int room = Math.min(getMaxStackSize(), stack.getMaxStackSize()) - current.getCount();
        if (room <= 0) return stack;
        if (current.isEmpty()) container.setItem(slot, stack.split(room));
        else { current.grow(stack.split(room).getCount()); container.setItem(slot, current); }
        return stack;
    }
}
