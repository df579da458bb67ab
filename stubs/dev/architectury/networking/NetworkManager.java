// Stand-in for Architectury's networking: sendToServer encodes the payload with the codec registered for its type,
// decodes it, and runs the receiver for the sending player, the client's player.
package dev.architectury.networking;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class NetworkManager {
    public static final Map<ResourceLocation, Receiver<?>> RECEIVERS = new LinkedHashMap<>();

    public enum Side { S2C, C2S }

    public static Side c2s() { return Side.C2S; }

    public static <T extends CustomPacketPayload> void registerReceiver(Side side, CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
        // The side is ignored here; Architectury keeps each direction's receivers apart.
        RECEIVERS.put(type.id(), new Receiver<>(codec, receiver));
    }

    @SuppressWarnings("unchecked")
    public static void sendToServer(CustomPacketPayload payload) {
        Receiver<CustomPacketPayload> target = (Receiver<CustomPacketPayload>) RECEIVERS.get(payload.type().id());
        if (target == null) throw new IllegalStateException("No receiver for " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        target.codec.encode(buf, payload);
        CustomPacketPayload received = target.codec.decode(buf);
        Player sender = Minecraft.getInstance().player;
        target.receiver.receive(received, new PacketContext() {
            @Override public Player getPlayer() { return sender; }
            // Runs at once on the calling thread, whereas Architectury defers it to the game
            // thread.
            @Override public void queue(Runnable task) { task.run(); }
        });
    }

    public record Receiver<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
    }

    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    public interface PacketContext {
        Player getPlayer();
        void queue(Runnable task);
    }
}
