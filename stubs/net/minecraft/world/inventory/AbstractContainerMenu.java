// Stand-in for Minecraft 1.21.1 (a host): a menu's slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
}
