// Stand-in for Cobblemon: the PC link of each player.
package com.cobblemon.mod.common.api.storage.pc.link;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PCLinkManager {
    public static final PCLinkManager INSTANCE = new PCLinkManager();
    private final Map<UUID, PCLink> links = new HashMap<>();

    public void addLink(PCLink link) { links.put(link.getPlayerID(), link); }

    public PCLink getLink(UUID playerID) { return links.get(playerID); }
}
