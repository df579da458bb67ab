// Stand-in for Minecraft 1.21.1 (a host): an item with its stack size and crafting remainder.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;

public class Item {
    private final int maxStackSize;
    private final Item craftingRemainingItem;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    public int getDefaultMaxStackSize() { return maxStackSize; }
    public boolean hasCraftingRemainingItem() { return craftingRemainingItem != null; }
    public Item getCraftingRemainingItem() { return craftingRemainingItem; }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        private int maxStackSize = 64;
        private Item craftingRemainingItem;

        public Properties stacksTo(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }
        public Properties craftRemainder(Item item) { this.craftingRemainingItem = item; return this; }
    }
}
