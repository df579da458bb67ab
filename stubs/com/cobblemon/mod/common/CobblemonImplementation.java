// Stand-in for Cobblemon: what the platform tells it.
package com.cobblemon.mod.common;

public interface CobblemonImplementation {
    boolean isModInstalled(String id);
}
