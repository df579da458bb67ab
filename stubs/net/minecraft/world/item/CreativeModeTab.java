// Stand-in for Minecraft 1.21.1 (a host): a creative tab and the items it shows.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class CreativeModeTab {
    public final List<Item> displayItems = new ArrayList<>();

    public void accept(Item item) { displayItems.add(item); }

    public interface Output {
        void accept(Item item);
    }
}
