// Stand-in for the Fabric loader: a mod's main entry point.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
