// Stand-in for Cobblemon: the packet that opens a PC on the client, recorded as sent to the player.
package com.cobblemon.mod.common.net.messages.client.storage.pc;

import com.cobblemon.mod.common.api.storage.pc.PCStore;

import net.minecraft.server.level.ServerPlayer;

public record OpenPCPacket(PCStore pc) {
    public void sendToPlayer(ServerPlayer player) { player.receivedPackets.add(this); }
}
