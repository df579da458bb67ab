// Stand-in for Minecraft 1.21.1 (a host): a player's own 36 slots.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public Inventory() { super(36); }
}
