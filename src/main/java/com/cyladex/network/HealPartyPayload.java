/*
 * Client-to-server request to heal the sender's Cobblemon party. The codec carries an int tier,
 * but the handler ignores it and reads the tier from the heal upgrade in the menu the player has
 * open. On the game thread it checks the config switch, finds the tier and shortens the cooldown
 * by that tier's percentage. It then enforces a per-player cooldown held in a static map and heals
 * only a party with at least one Pokémon that needs it. Finally it records the next allowed time
 * and plays a chime. The receiver exists only after register has been called.
 */
package com.cyladex.network;

import com.cobblemon.mod.common.Cobblemon;
import com.cyladex.config.CTBConfig;
import com.cyladex.items.CobblemonTrainersBackpackItems;

import dev.architectury.networking.NetworkManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class HealPartyPayload implements CustomPacketPayload {
    public static final Type<HealPartyPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cyladex", "heal_party"));
    private final int tier;

    /**
     * The tier is sent as a 4-byte int, in the same order it is read back.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, HealPartyPayload> CODEC = StreamCodec.of(
            (buf, payload) -> buf.writeInt(payload.getTier()),
            buf -> new HealPartyPayload(buf.readInt())
    );

    public HealPartyPayload(int tier) {
        this.tier = tier;
    }

    public int getTier() { return tier; }
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    /**
     * Holds, per player UUID, the absolute time in milliseconds before which no heal is allowed.
     * Entries are added only after a successful heal and are never removed here, and the map lives
     * only in memory.
     */
    private static final Map<UUID, Long> cooldowns = new HashMap<>();

    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.c2s(), TYPE, CODEC, (payload, context) -> {
            // The work is queued so that the menu, the party and the map are touched on the game
            // thread rather than the network thread.
            context.queue(() -> {
                if (context.getPlayer() instanceof ServerPlayer player) {

                    // --- TRAVA GLOBAL DE CONFIG ---
                    // Se o admin desligou o upgrade no config, a Cura NÃO funciona,
                    // mesmo que o jogador ainda tenha a mochila com o item equipado.
                    if (!CTBConfig.enableHealUpgrade) {
                        player.sendSystemMessage(Component.translatable("cyladex.disabled").withStyle(ChatFormatting.RED), true);
                        return;
                    }
                    // -----------------------------

                    long currentTime = System.currentTimeMillis();

                    // The long literal keeps the multiplication from overflowing int: 150 s gives
                    // 150000 ms. The value is 0 when the cooldown is off.
                    long cooldownMs = CTBConfig.enableHealCooldown ? CTBConfig.healCooldownSeconds * 1000L : 0L;
                    // The tier is that of the heal upgrade in the backpack the player has open, never the
                    // packet's; with none installed there is no heal.
                    int tier = -1;
                    // Each matching slot overwrites tier, so with several heal upgrades present,
                    // the last one in menu order decides.
                    for (Slot slot : player.containerMenu.slots) {
                        // Slots backed by the player's own inventory are skipped, so an upgrade
                        // item carried loosely does not count.
                        if (slot.container == player.getInventory()) continue;
                        ItemStack stack = slot.getItem();
                        if (stack.is(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_4.get())) tier = 4;
                        else if (stack.is(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_3.get())) tier = 3;
                        else if (stack.is(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_2.get())) tier = 2;
                        else if (stack.is(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_1.get())) tier = 1;
                        else if (stack.is(CobblemonTrainersBackpackItems.HEAL_UPGRADE.get())) tier = 0;
                    }
                    // No message is sent in this case; the request is simply dropped.
                    if (tier < 0) return;

                    // Tier 0, the base upgrade, matches none of the branches, so its reduction
                    // stays 0.
                    if (CTBConfig.enableHealCooldown && CTBConfig.enableUpgradeTiers) {
                        long reductionPercentage = 0;
                        if (tier == 4) reductionPercentage = CTBConfig.reduceTimeToHealTier4;
                        else if (tier == 3) reductionPercentage = CTBConfig.reduceTimeToHealTier3;
                        else if (tier == 2) reductionPercentage = CTBConfig.reduceTimeToHealTier2;
                        else if (tier == 1) reductionPercentage = CTBConfig.reduceTimeToHealTier1;

                        // Integer division truncates. Tier 2 at 40% of 150000 ms gives a discount
                        // of 60000, so 90000 ms remain.
                        long discount = (cooldownMs * reductionPercentage) / 100;
                        cooldownMs = cooldownMs - discount;
                    }

                    if (CTBConfig.enableHealCooldown) {
                        long nextAllowedUse = cooldowns.getOrDefault(player.getUUID(), 0L);
                        if (currentTime < nextAllowedUse) {
                            long timeLeftMs = nextAllowedUse - currentTime;
                            // The remaining time is shown as minutes:seconds, with minutes taken
                            // modulo 60. For example, 90500 ms shows as 01:30.
                            long seconds = (timeLeftMs / 1000) % 60;
                            long minutes = (timeLeftMs / 60000) % 60;
                            String formattedTime = String.format("%02d:%02d", minutes, seconds);
                            player.sendSystemMessage(Component.translatable("cyladex.cooldown", formattedTime).withStyle(ChatFormatting.RED), true);
                            return;
                        }
                    }

                    var party = Cobblemon.INSTANCE.getStorage().getParty(player);
                    boolean hasPokemon = false;
                    boolean needsHealing = false;

                    for (int i = 0; i < party.size(); i++) {
                        var pokemon = party.get(i);
                        if (pokemon != null) {
                            hasPokemon = true;
                            // A Pokémon counts as needing care if it has lost health or carries
                            // any status.
                            if (pokemon.getCurrentHealth() < pokemon.getMaxHealth() || pokemon.getStatus() != null) {
                                needsHealing = true;
                            }
                        }
                    }

                    if (!hasPokemon) {
                        player.sendSystemMessage(Component.translatable("cyladex.no_pokemon").withStyle(ChatFormatting.YELLOW), true);
                        return;
                    }

                    if (!needsHealing) {
                        player.sendSystemMessage(Component.translatable("cyladex.already_full").withStyle(ChatFormatting.AQUA), true);
                        return;
                    }

                    party.heal();

                    if (CTBConfig.enableHealCooldown) {
                        // The cooldown starts only after an actual heal, so rejected requests
                        // never extend it. The stored time uses the cooldown in effect now, so a
                        // later config change does not alter it.
                        cooldowns.put(player.getUUID(), currentTime + cooldownMs);
                    }

                    // Passing null as the player makes the server send the sound to everyone
                    // nearby, the healer included.
                    player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.NOTE_BLOCK_CHIME.value(), SoundSource.PLAYERS, 0.8f, 1.0f);
                    player.sendSystemMessage(Component.translatable("cyladex.healed").withStyle(ChatFormatting.GREEN), true);
                }
            });
        });
    }
}
