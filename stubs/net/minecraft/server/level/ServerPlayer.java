// Stand-in for Minecraft 1.21.1 (a host): the server's player, who records the packets sent to them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final List<Object> receivedPackets = new ArrayList<>();

    public ServerPlayer(Level level) { super(level); }

    public void sendSystemMessage(Component message, boolean overlay) { displayClientMessage(message, overlay); }
}
