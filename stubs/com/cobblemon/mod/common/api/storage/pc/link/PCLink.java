// Stand-in for Cobblemon: a player's permission to use a PC.
package com.cobblemon.mod.common.api.storage.pc.link;

import java.util.UUID;

import com.cobblemon.mod.common.api.storage.pc.PCStore;

import net.minecraft.server.level.ServerPlayer;

public class PCLink {
    private final PCStore pc;
    private final UUID playerID;

    public PCLink(PCStore pc, UUID playerID) {
        this.pc = pc;
        this.playerID = playerID;
    }

    public PCStore getPc() { return pc; }
    public UUID getPlayerID() { return playerID; }

    public boolean isPermitted(ServerPlayer player) { return player.getUUID().equals(playerID); }
}
