/*
 * Settings tab for the campfire pot upgrade. The constructor places a CampfirePotControl widget
 * relative to the tab. moveSlotsToTab lays out the container's 14 slots using the screen's left
 * and top edges, which it reads by reflection, and closing the tab pushes those slots off screen.
 * The widget draws the slot frames, a flickering campfire hint, and progress indicators read from
 * CookingProgress in the upgrade stack's custom data; clicking the arrow opens the JEI campfire
 * pot recipes.
 */
package com.cyladex.fabric.client.gui.campfire_pot;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.integration.jei.CobblemonJeiPlugin;
import com.cobblemon.mod.common.integration.jei.cooking.CampfirePotRecipeCategory;
import com.cyladex.client.gui.campfire_pot.CampfirePotUpgradeContainer;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.component.CustomData;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeSettingsTab;
import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.WidgetBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Dimension;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.GuiHelper;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

/**
 * Fabric 版本的 Campfire Pot 升级设置页。
 */
public class FabricCampfirePotUpgradeTab extends UpgradeSettingsTab<CampfirePotUpgradeContainer> {

    /**
     * Offsets are summed in pairs: the widget sits at (x + 7 - 7, y + 24 + 0) = (x, y + 24), and
     * the slot base is (x - left + 7 - 7, y - top - 83 + 0).
     */
    private static final int PANEL_BACKGROUND_OFFSET_X = -7;
    private static final int PANEL_BACKGROUND_OFFSET_Y = 0;
    private static final int VISUAL_OFFSET_X = 7;
    private static final int VISUAL_OFFSET_Y = 24;
    private static final int SLOTS_GLOBAL_OFFSET_X = -7;
    private static final int SLOTS_GLOBAL_OFFSET_Y = 0;
    private static final int SLOT_OFFSET_X = 7;
    private static final int SLOT_OFFSET_Y = -83;

    private final CampfirePotControl control;

    /**
     * Set once by the static block; each stays null when none of its candidate names is found, and
     * the getters then return 0.
     */
    private static Field leftPosField;
    private static Field topPosField;

    static {
        // Candidate names are tried in order, and the first field that exists and can be made
        // accessible is kept; a failure on one name simply moves on to the next.
        String[] leftNames = {"leftPos", "x", "field_2776", "guiLeft"};
        String[] topNames = {"topPos", "y", "field_2775", "guiTop"};

        for (String name : leftNames) {
            try {
                leftPosField = AbstractContainerScreen.class.getDeclaredField(name);
                leftPosField.setAccessible(true);
                break;
            } catch (Exception ignored) {}
        }

        for (String name : topNames) {
            try {
                topPosField = AbstractContainerScreen.class.getDeclaredField(name);
                topPosField.setAccessible(true);
                break;
            } catch (Exception ignored) {}
        }
    }

    public FabricCampfirePotUpgradeTab(CampfirePotUpgradeContainer upgradeContainer, Position position, StorageScreenBase<?> screen) {
        super(upgradeContainer, position, screen, Component.literal("Campfire Pot"),
                Component.translatable("item.cyladex.campfire_pot_upgrade.desc"));

        // With the offsets above, the widget lands at (this.x, this.y + 24).
        int widgetX = this.x + VISUAL_OFFSET_X + PANEL_BACKGROUND_OFFSET_X;
        int widgetY = this.y + VISUAL_OFFSET_Y + PANEL_BACKGROUND_OFFSET_Y;
        this.control = new CampfirePotControl(new Position(widgetX, widgetY), upgradeContainer, this);
        addHideableChild(this.control);
    }

    /**
     * Returns the screen's left edge from the reflected field, or 0 if the field was not found or
     * the read throws.
     */
    public int getScreenLeft() {
        try {
            return leftPosField != null ? leftPosField.getInt(this.screen) : 0;
        } catch (Exception ignored) {
            return 0;
        }
    }

    public int getScreenTop() {
        try {
            return topPosField != null ? topPosField.getInt(this.screen) : 0;
        } catch (Exception ignored) {
            return 0;
        }
    }

    @Override
    public void setOpen(boolean open) {
        super.setOpen(open);

        // On close, every slot of this container is moved to (-2000, -2000) so it falls outside
        // the visible screen; moveSlotsToTab places the slots again.
        if (!open) {
            List<Slot> mySlots = this.getContainer().getSlots();
            for (Slot slot : mySlots) {
                slot.x = -2000;
                slot.y = -2000;
            }
        }
    }

    @Override
    protected void moveSlotsToTab() {
        List<Slot> mySlots = this.getContainer().getSlots();
        int slotCount = 14;
        // Slots 0 to 13 are indexed below, so with fewer than 14 slots the positions are left
        // untouched.
        if (mySlots.size() < slotCount) return;

        int screenLeft = getScreenLeft();
        int screenTop = getScreenTop();

        // Slot coordinates are relative to the screen's left and top edges, so the screen origin
        // is subtracted from the tab position; for example, x = 300 with left = 100 gives baseX =
        // 200.
        int baseX = this.x - screenLeft + VISUAL_OFFSET_X + SLOTS_GLOBAL_OFFSET_X;
        int baseY = this.y - screenTop + SLOT_OFFSET_Y + SLOTS_GLOBAL_OFFSET_Y;

        // When both edges read as 0, as happens when reflection found no field, a fixed base of
        // (178, 30) is used instead.
        if (screenLeft == 0 && screenTop == 0) {
            baseX = 178;
            baseY = 30;
        }

        // Slots 0 to 8 form a 3x3 grid at an 18-pixel pitch; for example, i = 5 gives row 1, col
        // 2, placing the slot at (baseX + 40, baseY + 22).
        for (int i = 0; i < 9; i++) {
            Slot slot = mySlots.get(i);
            int row = i / 3;
            int col = i % 3;
            slot.x = baseX + 4 + col * 18;
            slot.y = baseY + 4 + row * 18;
        }

        // Slots 9 to 11 form one row of three, starting 65 pixels right of the base.
        for (int i = 0; i < 3; i++) {
            Slot slot = mySlots.get(9 + i);
            slot.x = baseX + 65 + i * 18;
            slot.y = baseY + 4;
        }

        // Slot 12 sits at (83, 40) from the base and slot 13 at (62, 40), matching the single-slot
        // frames drawn in renderBg.
        Slot outSlot = mySlots.get(12);
        outSlot.x = baseX + 83;
        outSlot.y = baseY + 40;

        Slot campfireSlot = mySlots.get(13);
        campfireSlot.x = baseX + 62;
        campfireSlot.y = baseY + 40;
    }

    /**
     * Non-slot visuals of the tab in a 120x60 area: slot frames, the campfire hint, the progress
     * arrow and triangle, plus the click and tooltip on the arrow.
     */
    private static class CampfirePotControl extends WidgetBase {

        private final CampfirePotUpgradeContainer container;

        private static final ResourceLocation COBBLEMON_ARROW =
            ResourceLocation.fromNamespaceAndPath("cobblemon", "textures/gui/campfirepot/cook_progress.png");
        private static final ResourceLocation CAMPFIRE_BG =
            ResourceLocation.fromNamespaceAndPath("cyladex", "textures/gui/campfire.png");
        private static final ResourceLocation SOUL_CAMPFIRE_BG =
            ResourceLocation.fromNamespaceAndPath("cyladex", "textures/gui/soul_campfire.png");

        /**
         * setColor multiplies the colour of later draws, so the icon appears as a dim, nearly
         * transparent hint.
         */
        private static final float BACKGROUND_ALPHA = 0.09f;
        private static final float BRIGHTNESS = 0.65f;

        public CampfirePotControl(Position position, CampfirePotUpgradeContainer container, FabricCampfirePotUpgradeTab parentTab) {
            super(position, new Dimension(120, 60));
            this.container = container;
        }

        /**
         * 鼠标点击事件
         */
        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            // Half-open 22x12 hit box over the progress arrow, the same one renderWidget uses for
            // its tooltip.
            int arrowX = x + 61;
            int arrowY = y + 24;
            int arrowFullWidth = 22;
            int arrowHeight = 12;
            int arrowEndX = arrowX + arrowFullWidth;
            int arrowEndY = arrowY + arrowHeight;

            if (mouseX >= arrowX && mouseX < arrowEndX && mouseY >= arrowY && mouseY < arrowEndY) {
                // The click counts as handled even when JEI is absent or not ready and nothing
                // opens.
                openJeiRecipes();
                return true;
            }

            return super.mouseClicked(mouseX, mouseY, button);
        }

        /**
         * 打开 JEI 配方页面
         */
        private void openJeiRecipes() {
            // The installed check comes first, before CobblemonJeiPlugin is touched; while the JEI
            // runtime is still null, the click does nothing.
            if (Cobblemon.INSTANCE.getImplementation().isModInstalled("jei")) {
                if (CobblemonJeiPlugin.Companion.getJeiRuntime() != null) {
                    CobblemonJeiPlugin.Companion.getJeiRuntime().getRecipesGui()
                        .showTypes(Collections.singletonList(CampfirePotRecipeCategory.Companion.getRECIPE_TYPE()));
                }
            }
        }

        @Override
        protected void renderBg(GuiGraphics guiGraphics, Minecraft minecraft, int mouseX, int mouseY) {
            // Each frame sits one pixel up and left of the slot positions set in moveSlotsToTab
            // (for example, frame at x + 3 and slot at base + 4).
            GuiHelper.renderSlotsBackground(guiGraphics, x + 3, y + 3, 3, 3, 0);
            GuiHelper.renderSlotsBackground(guiGraphics, x + 64, y + 3, 3, 1, 0);
            GuiHelper.renderSlotsBackground(guiGraphics, x + 82, y + 39, 1, 1, 0);
            GuiHelper.renderSlotsBackground(guiGraphics, x + 61, y + 39, 1, 1, 0);

            // 绘制营火背景图标
            int slotX = this.x + 62;
            int slotY = this.y + 40;
            long time = System.currentTimeMillis();
            // Integer division switches value every 2000 ms, so the icon alternates between the
            // soul and normal campfire every two seconds.
            boolean useSoul = (time / 2000) % 2 == 0;
            ResourceLocation bgTexture = useSoul ? SOUL_CAMPFIRE_BG : CAMPFIRE_BG;
            guiGraphics.setColor(BRIGHTNESS, BRIGHTNESS, BRIGHTNESS, BACKGROUND_ALPHA);
            guiGraphics.blit(bgTexture, slotX, slotY, 0, 0, 16, 16, 16, 16);
            // The colour is reset to opaque white so that later draws are not tinted or faded.
            guiGraphics.setColor(1.0f, 1.0f, 1.0f, 1.0f);

            int progress = 0;
            net.minecraft.world.item.ItemStack stack = container.getUpgradeWrapper().getUpgradeStack();
            // A stack without custom data yields an empty tag, so progress stays 0; copyTag reads
            // from a copy.
            CompoundTag nbtData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                    .copyTag();
            if (nbtData.contains("CookingProgress")) {
                progress = nbtData.getInt("CookingProgress");
            }

            int arrowX = x + 61;
            int arrowY = y + 24;
            int arrowFullWidth = 22;
            int arrowHeight = 12;

            // 绘制箭头背景
            guiGraphics.setColor(0.55f, 0.55f, 0.55f, 1.0f);
            // Draws the full arrow in 55% grey as an empty track; the bright part is drawn over it
            // next.
            guiGraphics.blit(COBBLEMON_ARROW, arrowX, arrowY, 0, 0, arrowFullWidth, arrowHeight, arrowFullWidth, arrowHeight);
            guiGraphics.setColor(1.0f, 1.0f, 1.0f, 1.0f);

            // Progress is scaled against 200 onto 22 pixels; for example, 50 gives 5.5, truncated
            // to 5. Passing the full texture width crops the image instead of stretching it.
            int arrowWidth = (int)((progress / 200.0f) * arrowFullWidth);
            if (arrowWidth > 0) {
                guiGraphics.blit(COBBLEMON_ARROW, arrowX, arrowY, 0, 0, arrowWidth, arrowHeight, arrowFullWidth, arrowHeight);
            }

            // 绘制三角形箭头
            int triX = x + 90;
            int triY = y + 26;
            // The same progress fills the triangle's 6 rows from the top; for example, 100 gives 3
            // white rows.
            int fillHeight = (int)(progress / 200.0f * 6);
            // Row i spans 11 - 2i pixels (11, 9, 7, 5, 3, 1), which forms a downward-pointing
            // triangle.
            for (int i = 0; i < 6; i++) {
                int color = (i < fillHeight) ? 0xFFFFFFFF : 0xFF8B8B8B;
                guiGraphics.fill(
                    triX - 5 + i,
                    triY + i,
                    triX + 6 - i,
                    triY + i + 1,
                    color
                );
            }
        }

        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
            int arrowX = x + 61;
            int arrowY = y + 24;
            int arrowFullWidth = 22;
            int arrowHeight = 12;

            // The tooltip is shown only when JEI is installed and the mouse is inside the arrow's
            // hit box.
            if (Cobblemon.INSTANCE.getImplementation().isModInstalled("jei") &&
                mouseX >= arrowX && mouseX < arrowX + arrowFullWidth &&
                mouseY >= arrowY && mouseY < arrowY + arrowHeight) {
                guiGraphics.renderTooltip(
                    Minecraft.getInstance().font,
                    Component.translatable("jei.tooltip.show.recipes"),
                    mouseX,
                    mouseY
                );
            }
        }
    }
}
