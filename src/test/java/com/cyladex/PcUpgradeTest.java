/*
 * Starts the mod through the NeoForge start path in a temporary game folder, then drives the PC
 * upgrade from three entry points: its settings tab in an opened backpack, its button beside the
 * backpack screen, and OpenPcPayload sent to the server. When the upgrade is enabled, opening it
 * is expected to send the player one OpenPCPacket for their own PC. The tab path must also leave a
 * permitted link to that same store. While CTBConfig.enablePcUpgrade is false, the player is
 * expected to see the disabled message and get no packet. A last test checks that switching the
 * upgrade off survives rebuilding it from its stack.
 */
package com.cyladex;

import static com.cyladex.GameTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.storage.pc.link.PCLinkManager;
import com.cobblemon.mod.common.net.messages.client.storage.pc.OpenPCPacket;
import com.cyladex.client.gui.pc.PcUpgradeTab;
import com.cyladex.config.CTBConfig;
import com.cyladex.items.Class.pc.PcUpgradeClass;
import com.cyladex.items.CobblemonTrainersBackpackItems;
import com.cyladex.network.OpenPcPayload;

import dev.architectury.networking.NetworkManager;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import launcher.Launcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedcore.api.BackpackStorage;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PcUpgradeTest {
    /**
     * JUnit fills this static folder once for the class, so every test runs against the one game
     * started in it.
     */
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void startMod() throws Exception {
        // Builds the mod, loads its configs from the config folder under gameDir and posts client
        // setup, once before all tests.
        Launcher.start("neoforge", gameDir);
    }

    @Test
    void pcTabOpensEachPlayersOwnPc() {
        // Two fresh players in turn, so each must get a PC and a link keyed by their own UUID
        // rather than the first player's.
        for (int i = 0; i < 2; i++) {
            ServerPlayer player = newPlayer();
            PcUpgradeTab tab = (PcUpgradeTab) open(player, backpack(CobblemonTrainersBackpackItems.PC_UPGRADE)).tabs.get(0);
            // Counts the sounds played so far, so that index clicks is the first sound played
            // after the tab opens.
            int clicks = Minecraft.getInstance().getSoundManager().played.size();

            // Opening the tab is what asks for the PC, and the tab is expected to close itself
            // again straight after.
            tab.setOpen(true);

            var pc = Cobblemon.INSTANCE.getStorage().getPC(player);
            assertEquals(List.of(new OpenPCPacket(pc)), player.receivedPackets);
            assertEquals(player.getUUID(), pc.uuid());
            var link = PCLinkManager.INSTANCE.getLink(player.getUUID());
            // The link must hold the very store that Cobblemon's storage returns, not just an
            // equal record.
            assertSame(pc, link.getPc());
            assertTrue(link.isPermitted(player));
            assertEquals(SoundEvents.UI_BUTTON_CLICK.value(), Minecraft.getInstance().getSoundManager().played.get(clicks).sound());
            assertFalse(tab.isOpen());
        }
    }

    @Test
    void disabledPcTabSaysSoAndOpensNothing() {
        ServerPlayer player = newPlayer();
        PcUpgradeTab tab = (PcUpgradeTab) open(player, backpack(CobblemonTrainersBackpackItems.PC_UPGRADE)).tabs.get(0);
        // The flag is a static setting shared by all tests, so the finally block restores it even
        // if setOpen throws.
        CTBConfig.enablePcUpgrade = false;
        try {
            tab.setOpen(true);
        } finally {
            CTBConfig.enablePcUpgrade = true;
        }
        assertEquals(text("cyladex.disabled"), lastActionBar(player));
        assertTrue(player.receivedPackets.isEmpty());
        assertFalse(tab.isOpen());
    }

    @Test
    void pcButtonSitsLeftOfTheScreenAndOpensThePc() {
        ServerPlayer player = newPlayer();
        // A backpack with only the heal upgrade must show no inventory control whose class name
        // starts with Pc.
        assertTrue(open(player, backpack(CobblemonTrainersBackpackItems.HEAL_UPGRADE)).inventoryControls.stream()
                .noneMatch(c -> c.getClass().getSimpleName().startsWith("Pc")));

        StorageScreenBase<?> screen = open(player, backpack(CobblemonTrainersBackpackItems.PC_UPGRADE));
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0);
        // leftPos 125 and topPos 37 put the 28x28 button at 97..125, 101..129.
        assertTrue(graphics.drawn.contains("fill 97 101 125 129 ff000000"), graphics.drawn.toString());

        // Both points lie just outside the button: x 96 is left of its edge at 97, and y 129 is
        // its bottom bound, which counts as outside.
        assertFalse(screen.mouseClicked(96, 110, 0));
        assertFalse(screen.mouseClicked(110, 129, 0));
        assertTrue(player.receivedPackets.isEmpty());
        CTBConfig.enablePcUpgrade = false;
        try {
            // A click inside the button is consumed even while the upgrade is disabled, but it
            // only shows the disabled message.
            assertTrue(screen.mouseClicked(124, 101, 0));
        } finally {
            CTBConfig.enablePcUpgrade = true;
        }
        assertEquals(text("cyladex.disabled"), lastActionBar(player));
        assertTrue(player.receivedPackets.isEmpty());
        // The same click with the upgrade enabled again sends exactly one packet.
        assertTrue(screen.mouseClicked(124, 101, 0));
        assertEquals(1, player.receivedPackets.size());
    }

    @Test
    void openPcWithNoPcUpgradeInTheOpenBackpackOpensNothing() {
        ServerPlayer player = newPlayer();
        // sendToServer throws when no receiver is registered for the payload, so this line also
        // needs the mod's receiver. Here no backpack is open yet.
        NetworkManager.sendToServer(OpenPcPayload.INSTANCE);
        // A PC upgrade in inventory slot 0 must not count; only the upgrades of the open backpack
        // do.
        player.getInventory().setItem(0, new ItemStack(CobblemonTrainersBackpackItems.PC_UPGRADE.get()));
        open(player, backpack(CobblemonTrainersBackpackItems.HEAL_UPGRADE));
        NetworkManager.sendToServer(OpenPcPayload.INSTANCE);
        assertTrue(player.receivedPackets.isEmpty());
        assertNull(PCLinkManager.INSTANCE.getLink(player.getUUID()));
    }

    @Test
    void aDisabledPcUpgradeIsSavedAndStaysDisabledWhenBuiltAgain() {
        BackpackStorage storage = backpack(CobblemonTrainersBackpackItems.PC_UPGRADE);
        List<Object> saves = new ArrayList<>();
        // Records each save that the storage reports.
        storage.addListener(saves::add);
        storage.getWrapper(0).setEnabled(false);
        assertEquals(1, saves.size());
        // A wrapper built from a copy of the stack reads the flag back, so the disabled state
        // lives in the stack itself.
        assertFalse(PcUpgradeClass.TYPE.create(storage, storage.getItem(0).copy(), stack -> {}).isEnabled());
    }
}
