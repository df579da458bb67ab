// Stand-in for Cobblemon: each player's party and PC.
package com.cobblemon.mod.common.api.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.api.storage.pc.PCStore;

import net.minecraft.server.level.ServerPlayer;

public class PokemonStoreManager {
    private final Map<UUID, PlayerPartyStore> parties = new HashMap<>();
    /**
     * Stores are made empty on first ask and never saved, unlike Cobblemon's.
     */
    private final Map<UUID, PCStore> pcs = new HashMap<>();

    public PlayerPartyStore getParty(ServerPlayer player) { return parties.computeIfAbsent(player.getUUID(), id -> new PlayerPartyStore()); }

    public PCStore getPC(ServerPlayer player) { return pcs.computeIfAbsent(player.getUUID(), PCStore::new); }
}
