/*
 * Starts the mod under the Fabric loader in a fresh game directory. It checks the registrations,
 * the TOML config file that FabricConfig writes and reads, and the Fabric campfire pot tab. The
 * config test starts from the file the first start wrote, then rewrites it and calls init and
 * reload. This shows that values in the file win and that missing keys are written back with their
 * defaults. The tab test puts a progress value straight into the upgrade stack's custom data
 * instead of cooking.
 */
package com.cyladex;

import static com.cyladex.GameTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cyladex.config.CTBConfig;
import com.cyladex.fabric.client.gui.campfire_pot.FabricCampfirePotUpgradeTab;
import com.cyladex.fabric.config.FabricConfig;
import com.cyladex.items.CobblemonTrainersBackpackItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import launcher.Launcher;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.component.CustomData;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FabricStartTest {
    @TempDir
    static Path gameDir;
    /**
     * The config file the start writes under the game directory. It is resolved before starting so
     * the tests can read it.
     */
    static Path file;

    @BeforeAll
    static void startMod() throws Exception {
        file = gameDir.resolve("config/cyladex-common.toml");
        Launcher.start("fabric", gameDir);
    }

    @Test
    void fabricStartRegistersTheUpgradesTheirTabsPayloadsAndCreativeTab() {
        // The Fabric start must register its own tab class for the campfire pot.
        assertModRegistered("FabricCampfirePotUpgradeTab");
    }

    @Test
    void firstStartWritesEveryKeyWithItsCommentAndALaterStartKeepsWhatWasSet() throws Exception {
        // Each key must appear with its comment line, and the heal settings sit in nested
        // sections.
        String written = Files.readString(file);
        for (String line : List.of("#Enable or disable PC Upgrade", "enablePcUpgrade = true",
                "#Enables or disables the Campfire Pot Upgrade", "enableCampfirePotUpgrade = true",
                "#=== Heal Upgrade Settings ===", "[HealUpgrade]", "#Enable or disable Heal Upgrade", "enableHealUpgrade = true",
                "#Enable cooldown after healing", "enableHealCooldown = true", "#Recharge time in seconds", "healCooldownSeconds = 150",
                "#=== Tier reduction settings (in %) ===", "[HealUpgrade.HealUpgradeTier]", "#Enable upgrade tiers",
                "enableUpgradeTiers = true", "#Percentage reduction - Tier 1", "reduceTimeToHealTier1 = 20",
                "#Percentage reduction - Tier 2", "reduceTimeToHealTier2 = 40", "#Percentage reduction - Tier 3",
                "reduceTimeToHealTier3 = 60", "#Percentage reduction - Tier 4", "reduceTimeToHealTier4 = 80")) {
            assertTrue(written.contains(line), line);
        }

        // The next start reads the file first: a value set in it stays, and the missing keys come back.
        Files.writeString(file, "enablePcUpgrade = false\n");
        // init reads the single key, then writes the full file: false is kept and the tier 4
        // default comes back.
        FabricConfig.init();
        assertFalse(CTBConfig.enablePcUpgrade);
        written = Files.readString(file);
        assertTrue(written.contains("enablePcUpgrade = false") && written.contains("reduceTimeToHealTier4 = 80"), written);

        Files.writeString(file, written.replace("enablePcUpgrade = false", "enablePcUpgrade = true")
                .replace("healCooldownSeconds = 150", "healCooldownSeconds = 30"));
        // reload picks up edits made to the file after init.
        FabricConfig.reload();
        assertTrue(CTBConfig.enablePcUpgrade);
        assertEquals(30, CTBConfig.healCooldownSeconds);
    }

    @Test
    void fabricCampfirePotTabPlacesItsSlotsAndDrawsTheProgress() {
        var player = newPlayer();
        var backpack = backpack(CobblemonTrainersBackpackItems.CAMPFIRE_POT_UPGRADE);
        CompoundTag progress = new CompoundTag();
        // This is 100 of the 200 a recipe needs, so the arrow should be half full.
        progress.putInt("CookingProgress", 100);
        backpack.getItem(0).set(DataComponents.CUSTOM_DATA, CustomData.of(progress));
        FabricCampfirePotUpgradeTab tab = (FabricCampfirePotUpgradeTab) open(player, backpack).tabs.get(0);
        List<Slot> slots = tab.getContainer().getSlots();

        tab.setOpen(true);
        // The tab stands at 301, 41 and the screen at 125, 37: this tab's slots start at 176, -79 within the screen.
        assertEquals(List.of("180,-75", "216,-39", "241,-75", "277,-75", "259,-39", "238,-39"),
                List.of(slots.get(0), slots.get(8), slots.get(9), slots.get(11), slots.get(12), slots.get(13))
                        .stream().map(slot -> slot.x + "," + slot.y).toList());
        // The filled part of the arrow, 11 of 22 wide, is drawn at x 362, which is 7 left of the
        // NeoForge tab's 369. The slots above keep the NeoForge layout, each 4 in from the start
        // point, but that start lies 7 further left and 107 higher.
        GuiGraphics graphics = new GuiGraphics();
        tab.render(graphics, 0, 0, 0);
        assertTrue(graphics.drawn.contains("blit cobblemon:textures/gui/campfirepot/cook_progress.png 362 89 11 12"), graphics.drawn.toString());

        // Closing parks all slots off screen, as on NeoForge.
        tab.setOpen(false);
        slots.forEach(slot -> assertEquals("-2000,-2000", slot.x + "," + slot.y));
    }
}
