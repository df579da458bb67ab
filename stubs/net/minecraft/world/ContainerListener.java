// Stand-in for Minecraft 1.21.1 (a host): told when a simple container changes.
package net.minecraft.world;

public interface ContainerListener {
    void containerChanged(Container container);
}
