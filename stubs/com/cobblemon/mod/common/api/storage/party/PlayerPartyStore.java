// Stand-in for Cobblemon: a player's party of six slots.
package com.cobblemon.mod.common.api.storage.party;

import com.cobblemon.mod.common.pokemon.Pokemon;

public class PlayerPartyStore {
    private final Pokemon[] slots = new Pokemon[6];

    public int size() { return slots.length; }
    public Pokemon get(int slot) { return slots[slot]; }
    public void set(int slot, Pokemon pokemon) { slots[slot] = pokemon; }

    public void heal() {
        for (Pokemon pokemon : slots) {
            if (pokemon != null) pokemon.heal();
        }
    }
}
