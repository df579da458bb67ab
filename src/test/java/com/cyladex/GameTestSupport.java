/*
 * Shared helpers for the test classes. newPlayer makes one player serve as both the server player
 * and the client's player. backpack builds storage and inserts upgrades, open wraps it in a
 * storage screen, and party fills the Cobblemon party. lastActionBar and text turn messages and
 * translation keys into strings, so tests compare what the player would read. assertModRegistered
 * serves both loader start tests and checks registries, payload receivers, tabs, controls and
 * creative tabs as ordered lists.
 */
package com.cyladex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cyladex.items.CobblemonTrainersBackpackItems;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.api.BackpackStorage;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerRegistry;

/**
 * What the tests share: a single-player player, and a backpack with
 * upgrades in it, opened on the storage screen.
 */
public final class GameTestSupport {
    /**
     * The mod's items in registration order. assertModRegistered compares ordered lists, so this
     * order must match the item registry, the upgrade containers and the creative tab contents.
     */
    static final List<String> UPGRADES = List.of("heal_upgrade", "heal_upgrade_tier_1", "heal_upgrade_tier_2",
            "heal_upgrade_tier_3", "heal_upgrade_tier_4", "pc_upgrade", "campfire_pot_upgrade");


    /** A player on a server level who is also the client's player. */
    public static ServerPlayer newPlayer() {
        ServerPlayer player = new ServerPlayer(new Level(false));
        // Setting the client's player lets client code, such as tabs and sendToServer, act on this
        // same player.
        Minecraft.getInstance().player = player;
        return player;
    }

    @SafeVarargs
    public static BackpackStorage backpack(RegistrySupplier<Item>... upgrades) {
        BackpackStorage storage = new BackpackStorage("backpack", 4);
        for (RegistrySupplier<Item> upgrade : upgrades) assertTrue(storage.insertUpgrade(new ItemStack(upgrade.get())));
        return storage;
    }

    public static StorageScreenBase<?> open(ServerPlayer player, BackpackStorage storage) {
        return new StorageScreenBase<>(player, storage);
    }

    /** Fills the party's first slots with Pokémon of 20 health, at the health given. */
    public static List<Pokemon> party(ServerPlayer player, int... health) {
        var party = Cobblemon.INSTANCE.getStorage().getParty(player);
        for (int i = 0; i < health.length; i++) {
            // Each Pokémon is created with 20 health, then set to the given value, so 20 means
            // full.
            party.set(i, new Pokemon(20));
            party.get(i).setCurrentHealth(health[i]);
        }
        // Returns only the Pokémon just placed, in slot order.
        return java.util.stream.IntStream.range(0, health.length).mapToObj(party::get).toList();
    }

    public static String lastActionBar(ServerPlayer player) {
        // Returns an empty string when no message was sent, otherwise the newest message's text.
        return player.actionBar.isEmpty() ? "" : player.actionBar.get(player.actionBar.size() - 1).getString();
    }

    public static String text(String key, Object... args) {
        // Resolves the key as the player's screen would, so assertions don't depend on the
        // translation's wording.
        return Component.translatable(key, args).getString();
    }

    /** What both starts register; the campfire pot's tab is the loader's own. */
    public static void assertModRegistered(String campfirePotTab) {
        List<ResourceLocation> ids = UPGRADES.stream().map(name -> ResourceLocation.fromNamespaceAndPath("cyladex", name)).toList();
        assertEquals(ids, BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("cyladex")).toList());
        // Every upgrade item has a container registered under the same id, in the same order.
        assertEquals(ids, List.copyOf(UpgradeContainerRegistry.REGISTRY.keySet()));
        // Exactly these two payload receivers are registered, in this order.
        assertEquals(List.of(ResourceLocation.parse("cyladex:heal_party"), ResourceLocation.parse("cyladex:open_pc")),
                List.copyOf(NetworkManager.RECEIVERS.keySet()));

        BackpackStorage storage = backpack(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_1,
                CobblemonTrainersBackpackItems.PC_UPGRADE, CobblemonTrainersBackpackItems.CAMPFIRE_POT_UPGRADE);
        StorageScreenBase<?> screen = open(newPlayer(), storage);
        // The screen has one tab per installed upgrade, in insertion order. Only heal and PC add
        // inventory controls.
        assertEquals(List.of("HealUpgradeTab", "PcUpgradeTab", campfirePotTab),
                screen.tabs.stream().map(tab -> tab.getClass().getSimpleName()).toList());
        assertEquals(List.of("HealUpgradeInventoryControl", "PcUpgradeInventoryControl"),
                screen.inventoryControls.stream().map(control -> control.getClass().getSimpleName()).toList());

        List<Item> items = ids.stream().map(BuiltInRegistries.ITEM::get).toList();
        // All seven items appear in the backpack mod's main creative tab, in order, and none
        // appear in the vanilla tools tab.
        assertEquals(items, BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("sophisticatedbackpacks:main")).displayItems);
        assertEquals(List.of(), BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("minecraft:tools_and_utilities")).displayItems);
    }
}
