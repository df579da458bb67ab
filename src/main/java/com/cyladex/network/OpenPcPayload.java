package com.cyladex.network;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.storage.pc.link.PCLink;
import com.cobblemon.mod.common.api.storage.pc.link.PCLinkManager;
import com.cobblemon.mod.common.net.messages.client.storage.pc.OpenPCPacket;
import com.cyladex.config.CTBConfig;
import com.cyladex.items.CobblemonTrainersBackpackItems;

import dev.architectury.networking.NetworkManager;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

public class OpenPcPayload implements CustomPacketPayload {
    public static final Type<OpenPcPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cyladex", "open_pc"));

    // Usamos um Singleton (instância única) pois este pacote não precisa de dados extras
    public static final OpenPcPayload INSTANCE = new OpenPcPayload();

    // Codec Vazio: Não lê nem escreve nada no buffer, apenas avisa que o pacote existe
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenPcPayload> CODEC = StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.c2s(), TYPE, CODEC, (payload, context) -> {
            context.queue(() -> {
                if (context.getPlayer() instanceof ServerPlayer player) {
                    // As for the heal, the config's switch holds on the server too, and the PC opens only
                    // for a player whose open backpack has the PC upgrade.
                    if (!CTBConfig.enablePcUpgrade) {
                        player.sendSystemMessage(Component.translatable("cyladex.disabled").withStyle(ChatFormatting.RED), true);
                        return;
                    }
                    if (player.containerMenu.slots.stream().noneMatch(slot -> slot.container != player.getInventory()
                            && slot.getItem().is(CobblemonTrainersBackpackItems.PC_UPGRADE.get()))) {
                        return;
                    }

                    // 1. Pega a loja PC
                    var pc = Cobblemon.INSTANCE.getStorage().getPC(player);

                    // 2. Cria o Link (Simulando o acesso através da mochila)
                    var pcLink = new PCLink(pc, player.getUUID()) {
                        @Override
                        public boolean isPermitted(@NotNull ServerPlayer serverPlayer) {
                            return true;
                        }
                    };

                    // 3. Ativa o Link Global
                    PCLinkManager.INSTANCE.addLink(pcLink);

                    // 4. Envia o pacote do Cobblemon para abrir a interface do PC
                    new OpenPCPacket(pc).sendToPlayer(player);
                }
            });
        });
    }
}
