/*
 * Tests the heal upgrade end to end under NeoForge. The tab sends a HealPartyPayload, and the
 * server checks the open backpack's upgrade, heals the party and starts a cooldown shortened by
 * the installed tier. Every outcome is reported on the action bar. Config values are static
 * fields, so the AfterEach resets the three switches, and the test that changes the cooldown
 * length restores it in a finally. Cooldowns are matched as mm:ss with two values allowed, since a
 * second may pass between the heal and the check.
 */
package com.cyladex;

import static com.cyladex.GameTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cyladex.client.gui.heal.HealUpgradeTab;
import com.cyladex.config.CTBConfig;
import com.cyladex.items.Class.heal.HealUpgradeClass;
import com.cyladex.items.CobblemonTrainersBackpackItems;
import com.cyladex.network.HealPartyPayload;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.registries.RegistrySupplier;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import launcher.Launcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedcore.api.BackpackStorage;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HealUpgradeTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void startMod() throws Exception {
        Launcher.start("neoforge", gameDir);
    }

    @AfterEach
    void defaults() {
        CTBConfig.enableHealUpgrade = true;
        CTBConfig.enableHealCooldown = true;
        CTBConfig.enableUpgradeTiers = true;
    }

    /** The one test that opens the heal tab with the cooldown on, so the tab's own cooldown starts here. */
    @Test
    void healTabSendsTheTierHealsThePartyAndThenWaitsOutTheCooldown() {
        ServerPlayer player = newPlayer();
        // The first Pokémon is hurt and the second is full but poisoned, so the heal must fix both
        // health and status.
        var pokemon = party(player, 5, 20);
        pokemon.get(1).setStatus("poison");
        StorageScreenBase<?> screen = open(player, backpack(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_2));
        HealUpgradeTab tab = (HealUpgradeTab) screen.tabs.get(0);

        // Opening this tab sends the heal request instead of showing a page.
        tab.setOpen(true);

        assertEquals(20, pokemon.get(0).getCurrentHealth());
        assertNull(pokemon.get(1).getStatus());
        assertTrue(player.level().playedSounds.contains(SoundEvents.NOTE_BLOCK_CHIME.value()));
        assertEquals(text("cyladex.healed"), lastActionBar(player));
        // The tab closes itself after sending.
        assertFalse(tab.isOpen());

        // Tier 2 takes 40% off 150 s: the server waits 90 s, and so does the tab, which then sends nothing.
        pokemon.get(0).setCurrentHealth(1);
        int messages = player.actionBar.size();
        tab.setOpen(true);
        // The tab answers with its own cooldown message and sends nothing, so the health stays at
        // 1.
        assertEquals(messages + 1, player.actionBar.size());
        assertTrue(lastActionBar(player).matches(text("cyladex.cooldown", "01:(29|30)").replace(".", "\\.")), lastActionBar(player));
        assertEquals(1, pokemon.get(0).getCurrentHealth());
        // Sending the packet directly gets the same answer from the server's cooldown.
        NetworkManager.sendToServer(new HealPartyPayload(2));
        assertTrue(lastActionBar(player).matches(text("cyladex.cooldown", "01:(29|30)").replace(".", "\\.")), lastActionBar(player));
    }

    @Test
    void serverRefusalsEachHaveTheirMessageAndStartNoCooldown() {
        ServerPlayer player = newPlayer();
        open(player, backpack(CobblemonTrainersBackpackItems.HEAL_UPGRADE));
        // The refusals come in order: an empty party, then a full party, then the disabled switch.
        NetworkManager.sendToServer(new HealPartyPayload(0));
        assertEquals(text("cyladex.no_pokemon"), lastActionBar(player));

        var pokemon = party(player, 20);
        NetworkManager.sendToServer(new HealPartyPayload(0));
        assertEquals(text("cyladex.already_full"), lastActionBar(player));

        CTBConfig.enableHealUpgrade = false;
        pokemon.get(0).setCurrentHealth(3);
        NetworkManager.sendToServer(new HealPartyPayload(0));
        assertEquals(text("cyladex.disabled"), lastActionBar(player));
        // A disabled heal leaves the hurt Pokémon as it was.
        assertEquals(3, pokemon.get(0).getCurrentHealth());

        CTBConfig.enableHealUpgrade = true;
        NetworkManager.sendToServer(new HealPartyPayload(0));
        // The heal succeeds right after three refusals, so none of them started a cooldown.
        assertEquals(text("cyladex.healed"), lastActionBar(player));
    }

    @Test
    void healWithNoHealUpgradeInTheOpenBackpackIsIgnored() {
        ServerPlayer player = newPlayer();
        var pokemon = party(player, 3);
        // No backpack is open yet, so this request is dropped.
        NetworkManager.sendToServer(new HealPartyPayload(4));
        // A heal upgrade that is only in the player's inventory does not count, since the open
        // backpack holds only the PC upgrade.
        player.getInventory().setItem(0, new ItemStack(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_4.get()));
        open(player, backpack(CobblemonTrainersBackpackItems.PC_UPGRADE));
        NetworkManager.sendToServer(new HealPartyPayload(4));
        assertEquals(3, pokemon.get(0).getCurrentHealth());
        // Ignored requests send no message at all.
        assertTrue(player.actionBar.isEmpty());
    }

    @Test
    void cooldownIsTheConfiguredTimeLessTheTiersPercentage() {
        CTBConfig.healCooldownSeconds = 600;
        try {
            // 600 s less tier 4's 80% leaves 120 s, shown as 01:59 or 02:00.
            assertTrue(cooldownAfterHeal(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_4, 4).matches("01:59|02:00"));
            // The base upgrade gives no reduction, so the wait is the full 600 s.
            assertTrue(cooldownAfterHeal(CobblemonTrainersBackpackItems.HEAL_UPGRADE, 0).matches("09:59|10:00"));
            // The installed upgrade's tier counts, not the one the packet claims.
            assertTrue(cooldownAfterHeal(CobblemonTrainersBackpackItems.HEAL_UPGRADE, 4).matches("09:59|10:00"));
            CTBConfig.enableUpgradeTiers = false;
            // With tiers off, tier 4 no longer shortens the wait.
            assertTrue(cooldownAfterHeal(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_4, 4).matches("09:59|10:00"));
            CTBConfig.enableHealCooldown = false;
            // With the cooldown off, the second heal succeeds. Its message holds no time, so the
            // whole text comes back.
            assertEquals(text("cyladex.healed"), cooldownAfterHeal(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_4, 4));
        } finally {
            CTBConfig.healCooldownSeconds = 150;
        }
    }

    /** Heals a hurt party from a backpack with the upgrade, hurts it again and asks once more: what the second answer says. */
    private static String cooldownAfterHeal(RegistrySupplier<Item> upgrade, int tier) {
        ServerPlayer player = newPlayer();
        open(player, backpack(upgrade));
        party(player, 1);
        NetworkManager.sendToServer(new HealPartyPayload(tier));
        party(player, 1);
        NetworkManager.sendToServer(new HealPartyPayload(tier));
        // Keeps only the mm:ss part when the message has one; otherwise the message is returned
        // unchanged.
        return lastActionBar(player).replaceAll(".*(\\d\\d:\\d\\d).*", "$1");
    }

    @Test
    void disabledHealTabSaysSoAndSendsNothing() {
        ServerPlayer player = newPlayer();
        var pokemon = party(player, 1);
        CTBConfig.enableHealUpgrade = false;
        HealUpgradeTab tab = (HealUpgradeTab) open(player, backpack(CobblemonTrainersBackpackItems.HEAL_UPGRADE)).tabs.get(0);

        tab.setOpen(true);

        // There is exactly one message, because the tab refused before sending anything to the
        // server.
        assertEquals(List.of(text("cyladex.disabled")), player.actionBar.stream().map(c -> c.getString()).toList());
        assertEquals(1, pokemon.get(0).getCurrentHealth());
        assertFalse(tab.isOpen());
    }

    @Test
    void healButtonSitsLeftOfTheScreenAndSendsTheUpgradesTier() {
        ServerPlayer player = newPlayer();
        var pokemon = party(player, 1);
        player.getInventory().setItem(0, new ItemStack(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_1.get()));
        // A control appears only for a heal upgrade installed in the open backpack.
        assertTrue(open(player, backpack()).inventoryControls.isEmpty(), "a heal upgrade only in the player's inventory");

        StorageScreenBase<?> screen = open(player, backpack(CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_3));
        assertEquals(1, screen.inventoryControls.size());
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0);
        // leftPos 125 and topPos 37 put the 28x28 button at 97..125, 69..97.
        assertTrue(graphics.drawn.contains("fill 97 69 125 97 ff000000"), graphics.drawn.toString());

        // The button's right and bottom edges are exclusive: x 125 and y 97 miss, while the
        // top-left corner at 97, 69 hits.
        assertFalse(screen.mouseClicked(125, 80, 0));
        assertFalse(screen.mouseClicked(100, 97, 0));
        assertEquals(1, pokemon.get(0).getCurrentHealth());
        assertTrue(screen.mouseClicked(97, 69, 0));
        assertEquals(20, pokemon.get(0).getCurrentHealth());
        var played = Minecraft.getInstance().getSoundManager().played;
        // A hit plays the button click sound.
        assertEquals(SoundEvents.UI_BUTTON_CLICK.value(), played.get(played.size() - 1).sound());

        // Tier 3 takes 60% off 150 s.
        party(player, 1);
        // The second click is still handled, but the server answers with the tier 3 cooldown of 60
        // s.
        assertTrue(screen.mouseClicked(110, 90, 0));
        assertTrue(lastActionBar(player).contains("00:59") || lastActionBar(player).contains("01:00"), lastActionBar(player));
    }

    @Test
    void aDisabledHealUpgradeIsSavedAndStaysDisabledWhenBuiltAgain() {
        BackpackStorage storage = backpack(CobblemonTrainersBackpackItems.HEAL_UPGRADE);
        List<Object> saves = new ArrayList<>();
        storage.addListener(saves::add);
        // Disabling fires the storage's listener once, which saves the state into the upgrade
        // stack.
        storage.getWrapper(0).setEnabled(false);
        assertEquals(1, saves.size());
        // A wrapper created from a copy of that stack reads the disabled state back.
        assertFalse(HealUpgradeClass.TYPE.create(storage, storage.getItem(0).copy(), stack -> {}).isEnabled());
    }
}
