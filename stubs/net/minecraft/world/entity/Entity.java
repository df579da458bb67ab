// Stand-in for Minecraft 1.21.1 (a host): an entity in a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();

    public Entity(Level level) { this.level = level; }

    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public double getX() { return 0; }
    public double getY() { return 64; }
    public double getZ() { return 0; }
}
