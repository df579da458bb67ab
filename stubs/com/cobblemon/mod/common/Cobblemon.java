// Stand-in for Cobblemon: its platform implementation and its Pokémon stores.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.storage.PokemonStoreManager;

public class Cobblemon {
    public static final Cobblemon INSTANCE = new Cobblemon();
    /** No other mod is installed until the host says so. */
    public static CobblemonImplementation implementation = modId -> false;
    private final PokemonStoreManager storage = new PokemonStoreManager();

    public CobblemonImplementation getImplementation() { return implementation; }

    public PokemonStoreManager getStorage() { return storage; }
}
