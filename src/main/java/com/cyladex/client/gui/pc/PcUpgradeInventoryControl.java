/*
 * Draws a 28-pixel square button, showing the PC upgrade icon, to the left of the storage screen,
 * and sends OpenPcPayload to the server when it is clicked. The screen's leftPos and topPos are
 * read by reflection through fields looked up once in the static block. render and mouseClicked
 * derive the same rectangle from them, so the click area matches the drawn one.
 */
package com.cyladex.client.gui.pc;

import com.cyladex.items.CobblemonTrainersBackpackItems;
import com.cyladex.network.OpenPcPayload;

import dev.architectury.networking.NetworkManager;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeInventoryControlBase;

public class PcUpgradeInventoryControl extends UpgradeInventoryControlBase {
    private final StorageScreenBase<?> screen;
    private final Slot upgradeSlot;
    /**
     * If neither lookup succeeds these stay null, and getLeftPos and getTopPos then return 0.
     */
    private static Field leftPosField, topPosField;

    static {
        try {
            leftPosField = AbstractContainerScreen.class.getDeclaredField("leftPos");
            topPosField = AbstractContainerScreen.class.getDeclaredField("topPos");
            leftPosField.setAccessible(true);
            topPosField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            // Try obfuscated names if regular names fail
            try {
                // A second pair of names is tried only when the first lookup throws, and a failure
                // here is only printed.
                leftPosField = AbstractContainerScreen.class.getDeclaredField("field_2776");
                topPosField = AbstractContainerScreen.class.getDeclaredField("field_2775");
                leftPosField.setAccessible(true);
                topPosField.setAccessible(true);
            } catch (NoSuchFieldException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Example: with leftPos 100 and topPos 50, the button covers x 72 to 99 and y 114 to 141,
        // ending just left of the screen edge.
        int x = getLeftPos() - 28;
        int y = getTopPos() + 64;

        // Check if mouse is hovering over the button
        boolean isHovering = mouseX >= x && mouseX < x + 28 && mouseY >= y && mouseY < y + 28;

        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate(0, 0, 300); // Render on top

        // Draw background square
        guiGraphics.fill(x, y, x + 28, y + 28, 0xFF000000); // Black border

        // Draw inner square with hover effect
        if (isHovering) {
            // Hover color (slightly lighter)
            guiGraphics.fill(x + 1, y + 1, x + 27, y + 27, 0xFFD6D6D6);
        } else {
            // Normal color
            guiGraphics.fill(x + 1, y + 1, x + 27, y + 27, 0xFFC6C6C6);
        }

        // Render the PC item
        ItemStack pcItem = new ItemStack(CobblemonTrainersBackpackItems.PC_UPGRADE.get());
        // An offset of 6 centres the 16-pixel item icon in the 28-pixel square.
        guiGraphics.renderItem(pcItem, x + 6, y + 6);

        // Pops the translation pushed above, so later drawing is not lifted in depth.
        guiGraphics.pose().popPose();
    }

    public PcUpgradeInventoryControl(StorageScreenBase<?> screen, Slot upgradeSlot) {
        this.screen = screen;
        this.upgradeSlot = upgradeSlot;
    }

    /**
     * Any reflection failure, such as an access error, yields 0 instead of an exception.
     */
    private int getLeftPos() {
        try {
            return leftPosField != null ? leftPosField.getInt(screen) : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    private int getTopPos() {
        try {
            return topPosField != null ? topPosField.getInt(screen) : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int x = getLeftPos() - 28;
        int y = getTopPos() + 64;

        // These are the same bounds as in render, with the right and bottom edges exclusive.
        if (mouseX >= x && mouseX < x + 28 && mouseY >= y && mouseY < y + 28) {
            // Play button sound
            Minecraft.getInstance().getSoundManager().play(
                    SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));

            // Open PC using Architectury networking
            NetworkManager.sendToServer(OpenPcPayload.INSTANCE);

            return true;
        }
        return false;
    }
}
