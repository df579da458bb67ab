/*
 * Draws a 28-pixel square button holding the heal upgrade's icon just left of the storage screen
 * and, when it is clicked, sends a HealPartyPayload for the upgrade's tier to the server. The
 * screen's left and top offsets are read by reflection from AbstractContainerScreen, with field
 * handles looked up once in a static block and shared by every instance. render and mouseClicked
 * compute the same rectangle independently, so both must change together.
 */
package com.cyladex.client.gui.heal;

import com.cyladex.network.HealPartyPayload;

import dev.architectury.networking.NetworkManager;

import java.lang.reflect.Field;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeInventoryControlBase;

public class HealUpgradeInventoryControl extends UpgradeInventoryControlBase {
    private final StorageScreenBase<?> screen;
    private final Slot upgradeSlot;
    /**
     * Stay null if neither name lookup succeeds, in which case the position getters fall back to
     * 0.
     */
    private static Field leftPosField;
    private static Field topPosField;

    static {
        try {
            leftPosField = AbstractContainerScreen.class.getDeclaredField("leftPos");
            topPosField = AbstractContainerScreen.class.getDeclaredField("topPos");
            leftPosField.setAccessible(true);
            topPosField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            // Try obfuscated names
            try {
                // Second pair of field names, tried only when the first lookup throws
                // NoSuchFieldException.
                leftPosField = AbstractContainerScreen.class.getDeclaredField("field_2776");
                topPosField = AbstractContainerScreen.class.getDeclaredField("field_2775");
                leftPosField.setAccessible(true);
                topPosField.setAccessible(true);
            } catch (NoSuchFieldException ex) {
                ex.printStackTrace();
            }
        }
    }

    public HealUpgradeInventoryControl(StorageScreenBase<?> screen, Slot upgradeSlot) {
        this.screen = screen;
        this.upgradeSlot = upgradeSlot;
    }

    private int getLeftPos() {
        try {
            // Any reflection failure yields 0, so the button is placed relative to the screen's
            // top-left corner instead of the panel's.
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
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Calculate position - to the left of the backpack
        int x = this.getLeftPos() - 28;
        // With leftPos 100 and topPos 50 the button spans x 72 to 99 and y 82 to 109, since the
        // end bounds are exclusive.
        int y = this.getTopPos() + 32;

        // Check if mouse is hovering
        boolean isHovering = mouseX >= x && mouseX < x + 28 && 
                            mouseY >= y && mouseY < y + 28;

        // Render button background
        guiGraphics.pose().pushPose();
        // Raising the depth by 300 keeps the button drawn in front of the screen's other elements;
        // the push and pop confine this shift to the button.
        guiGraphics.pose().translate(0, 0, 300);
        
        guiGraphics.fill(x, y, x + 28, y + 28, 0xFF000000); // Black border
        if (isHovering) {
            guiGraphics.fill(x + 1, y + 1, x + 27, y + 27, 0xFFD6D6D6); // Lighter inner when hovering
        } else {
            guiGraphics.fill(x + 1, y + 1, x + 27, y + 27, 0xFFC6C6C6); // Inner background
        }
        
        // The icon follows whatever the slot holds now; a 16-pixel item offset by 6 sits centred
        // in the 28-pixel box, since (28 - 16) / 2 = 6.
        ItemStack upgradeItem = upgradeSlot.getItem();
        
        // Render the item
        guiGraphics.renderItem(upgradeItem, x + 6, y + 6);
        
        guiGraphics.pose().popPose();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int x = this.getLeftPos() - 28; // Same position as in render
        int y = this.getTopPos() + 32;
        
        if (mouseX >= x && mouseX < x + 28 &&
            mouseY >= y && mouseY < y + 28) {
            
            // Play click sound
            net.minecraft.client.Minecraft.getInstance().getSoundManager().play(
                net.minecraft.client.resources.sounds.SimpleSoundInstance.forUI(
                    net.minecraft.sounds.SoundEvents.UI_BUTTON_CLICK, 1.0F));
            
            // Determine tier from the upgrade item
            int tier = 0;
            ItemStack stack = upgradeSlot.getItem();
            // Tiers are tested from highest down; the base heal upgrade or any other item leaves
            // tier 0.
            if (stack.is(com.cyladex.items.CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_4.get())) {
                tier = 4;
            } else if (stack.is(com.cyladex.items.CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_3.get())) {
                tier = 3;
            } else if (stack.is(com.cyladex.items.CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_2.get())) {
                tier = 2;
            } else if (stack.is(com.cyladex.items.CobblemonTrainersBackpackItems.HEAL_UPGRADE_TIER_1.get())) {
                tier = 1;
            }
            
            // Send heal packet to server
            NetworkManager.sendToServer(new HealPartyPayload(tier));
            // Returning true marks the click as handled; clicks outside the rectangle return
            // false.
            return true;
        }
        
        return false;
    }
}
