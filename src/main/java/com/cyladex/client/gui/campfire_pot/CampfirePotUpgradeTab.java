/*
 * Settings tab for the campfire pot upgrade in a storage screen: it draws an ingredient grid, a
 * campfire icon and a cooking progress arrow, and places the container's slots over that drawing.
 * The tab owns one control widget at offset 7, 24 from its corner. Slot coordinates are relative
 * to the container screen, so the screen's left and top are read by reflection to convert the
 * tab's absolute position. Closing the tab sends every slot off-screen, and opening is refused
 * when the upgrade is disabled in the config.
 */
package com.cyladex.client.gui.campfire_pot;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.integration.jei.CobblemonJeiPlugin;
import com.cobblemon.mod.common.integration.jei.cooking.CampfirePotRecipeCategory;
import com.cyladex.config.CTBConfig;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import net.minecraft.ChatFormatting;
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

public class CampfirePotUpgradeTab extends UpgradeSettingsTab<CampfirePotUpgradeContainer> {
    
    private final CampfirePotControl control;
    
    /**
     * Resolved once when the class loads; either may stay null, and the getters then report 0.
     */
    private static Field leftPosField;
    private static Field topPosField;
    
    static {
        // Tries three lookups in turn: the plain names on AbstractContainerScreen, then alternate
        // names on the same class, then the plain names on StorageScreenBase. If either plain name
        // is missing, both fields are looked up again under the alternates. A failure in the last
        // step is swallowed.
        try {
            try {
                leftPosField = AbstractContainerScreen.class.getDeclaredField("leftPos");
                topPosField = AbstractContainerScreen.class.getDeclaredField("topPos");
            } catch (NoSuchFieldException e) {
                leftPosField = AbstractContainerScreen.class.getDeclaredField("field_2776");
                topPosField = AbstractContainerScreen.class.getDeclaredField("field_2775");
            }
        } catch (NoSuchFieldException e) {
            try {
                leftPosField = StorageScreenBase.class.getDeclaredField("leftPos");
                topPosField = StorageScreenBase.class.getDeclaredField("topPos");
            } catch (Exception ex) {}
        }
        // getInt needs this to read fields that are not public.
        if (leftPosField != null) leftPosField.setAccessible(true);
        if (topPosField != null) topPosField.setAccessible(true);
    }

    public CampfirePotUpgradeTab(CampfirePotUpgradeContainer upgradeContainer, Position position, StorageScreenBase<?> screen) {
        super(upgradeContainer, position, screen, Component.translatable("item.cyladex.campfire_pot_upgrade"), Component.translatable("item.cyladex.campfire_pot_upgrade.desc"));
        // The control sits 7 right and 24 below the tab's corner; moveSlotsToTab adds the same 7
        // and 24, so the two must change together.
        this.control = new CampfirePotControl(new Position(x + 7, y + 24), upgradeContainer, this);
        addHideableChild(this.control);
    }

    public int getScreenLeft() {
        // Returns 0 when the field is unresolved or the read throws, which makes moveSlotsToTab
        // treat the tab's absolute x as screen-relative.
        try { return leftPosField != null ? leftPosField.getInt(screen) : 0; } catch (Exception e) { return 0; }
    }

    public int getScreenTop() {
        try { return topPosField != null ? topPosField.getInt(screen) : 0; } catch (Exception e) { return 0; }
    }

    @Override
    public void setOpen(boolean open) {
        super.setOpen(open);
        // Only closing moves slots; opening does not bring them back, which is left to
        // moveSlotsToTab.
        if (!open) {
            // Recolhe a aba: todos os slots vão para fora da tela
            List<Slot> mySlots = this.getContainer().getSlots();
            for (Slot slot : mySlots) {
                slot.x = -2000;
                slot.y = -2000;
            }
        }
    }

    @Override
    protected void onTabOpen() {
        super.onTabOpen();
        // When disabled, shows a red message in the action bar (overlay flag true) and closes the
        // tab at once, which also sends the slots off-screen.
        if (!CTBConfig.enableCampfirePotUpgrade) {
            if (Minecraft.getInstance().player != null) {
                Minecraft.getInstance().player.displayClientMessage(Component.translatable("cyladex.disabled").withStyle(ChatFormatting.RED), true);
            }
            setOpen(false);
            return;
        }
    }

    // Move os slots para as posições certas dentro da aba.
    protected void moveSlotsToTab() {
        List<Slot> mySlots = this.getContainer().getSlots();
        // Indices up to 13 are read below, so a shorter slot list leaves every slot where it is.
        if (mySlots.size() < 14) return;
        
        // Calcula posição relativa à tela
        int widgetX = this.x - this.getScreenLeft() + 7;
        // Converts the tab's absolute position into the screen-relative space Slot.x and Slot.y
        // use. Example: tab x 300 with screen left 176 gives widgetX 300 - 176 + 7 = 131.
        int widgetY = this.y - this.getScreenTop() + 24;
        
        // Only widgetX is range-checked; outside 0 to 1000 both coordinates fall back to the
        // control's position plus 7, absolute values with no screen offset taken off.
        if (widgetX < 0 || widgetX > 1000) { // Fallback seguro
            widgetX = this.control.getX() + 7;
            widgetY = this.control.getY() + 7;
        }
        
        // Ingredientes (0-8 3x3 e 9-11 extras)
        for (int i = 0; i < 9; i++) {
            Slot slot = mySlots.get(i);
            // Slots 0-8 fill a 3 by 3 grid row by row with an 18-pixel pitch; slot 5 is row 1,
            // column 2, at widgetX + 40, widgetY + 22.
            int row = i / 3; int col = i % 3;
            slot.x = widgetX + 4 + col * 18;
            slot.y = widgetY + 4 + row * 18;
        }
        for (int i = 0; i < 3; i++) {
            // Slots 9-11 form a single row to the right of the grid, starting at widgetX + 65.
            Slot slot = mySlots.get(9 + i);
            slot.x = widgetX + 65 + i * 18;
            slot.y = widgetY + 4;
        }
        
        // Output (Slot 12)
        Slot outSlot = mySlots.get(12);
        // These offsets sit one pixel inside the slot backgrounds drawn in renderBg (82, 39 for
        // output and 61, 39 for the campfire), so both places must move together.
        outSlot.x = widgetX + 83;
        outSlot.y = widgetY + 40;
        
        // Fogueira (Slot 13)
        Slot campfireSlot = mySlots.get(13);
        campfireSlot.x = widgetX + 62;
        campfireSlot.y = widgetY + 40;
    }

    // Controlo da Fogueira
    private static class CampfirePotControl extends WidgetBase {
        private final CampfirePotUpgradeContainer container;
        private static final ResourceLocation COBBLEMON_ARROW = ResourceLocation.fromNamespaceAndPath("cobblemon", "textures/gui/campfirepot/cook_progress.png");
        private static final ResourceLocation CAMPFIRE_BG = ResourceLocation.fromNamespaceAndPath("cyladex", "textures/gui/campfire.png");
        private static final ResourceLocation SOUL_CAMPFIRE_BG = ResourceLocation.fromNamespaceAndPath("cyladex", "textures/gui/soul_campfire.png");
        
        /**
         * BACKGROUND_ALPHA and BRIGHTNESS tint the campfire icon so it shows faintly behind the
         * empty campfire slot.
         */
        private static final float BACKGROUND_ALPHA = 0.09f;
        private static final float BRIGHTNESS = 0.65f;

        public CampfirePotControl(Position position, CampfirePotUpgradeContainer container, CampfirePotUpgradeTab parentTab) {
            super(position, new Dimension(120, 60));
            this.container = container;
        }
        
        public int getX() { return x; }
        public int getY() { return y; }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            // The arrow's hit box is 22 by 12 at offset 61, 24; renderBg and renderWidget repeat
            // these numbers, so all three must change together. A click inside opens the recipes
            // and consumes the event.
            int arrowX = x + 61; int arrowY = y + 24; int arrowFullWidth = 22; int arrowHeight = 12;
            if (mouseX >= arrowX && mouseX < arrowX + arrowFullWidth && mouseY >= arrowY && mouseY < arrowY + arrowHeight) {
                openJeiRecipes();
                return true;
            }
            return super.mouseClicked(mouseX, mouseY, button);
        }

        private void openJeiRecipes() {
            // Condicional de instalação do JEI
            if (!Cobblemon.implementation.isModInstalled("jei")) return;
            if (CobblemonJeiPlugin.Companion.getJeiRuntime() != null) {
                CobblemonJeiPlugin.Companion.getJeiRuntime().getRecipesGui().showTypes(Collections.singletonList(CampfirePotRecipeCategory.Companion.getRECIPE_TYPE()));
            }
        }

        @Override
        protected void renderBg(GuiGraphics guiGraphics, Minecraft minecraft, int mouseX, int mouseY) {
            // Each background corner is one pixel up and left of the matching slot position set in
            // moveSlotsToTab.
            GuiHelper.renderSlotsBackground(guiGraphics, x + 3, y + 3, 3, 3, 0); // Ingredientes
            GuiHelper.renderSlotsBackground(guiGraphics, x + 64, y + 3, 3, 1, 0); // Extras
            GuiHelper.renderSlotsBackground(guiGraphics, x + 82, y + 39, 1, 1, 0); // Output
            GuiHelper.renderSlotsBackground(guiGraphics, x + 61, y + 39, 1, 1, 0); // Fogueira

            int slotX = x + 62; 
            int slotY = y + 40;
            long time = System.currentTimeMillis();
            // Alternates the icon every 2000 ms of wall-clock time, showing the soul campfire in
            // even-numbered windows.
            boolean useSoul = (time / 2000) % 2 == 0;
            ResourceLocation bgTexture = useSoul ? SOUL_CAMPFIRE_BG : CAMPFIRE_BG;
            
            // Textura de fundo com transparência e brilho customizáveis
            guiGraphics.setColor(BRIGHTNESS, BRIGHTNESS, BRIGHTNESS, BACKGROUND_ALPHA);
            guiGraphics.blit(bgTexture, slotX, slotY, 0, 0, 16, 16, 16, 16);
            // Resets the tint to opaque white so later blits are not drawn dim or faded.
            guiGraphics.setColor(1.0f, 1.0f, 1.0f, 1.0f);

            int progress = 0;
            // Reads the CookingProgress integer from the upgrade item's custom data every frame; a
            // missing component or key leaves progress at 0.
            CustomData customData = this.container.getUpgradeWrapper().getUpgradeStack().getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            CompoundTag tag = customData.copyTag();
            if (tag.contains("CookingProgress")) progress = tag.getInt("CookingProgress");

            int arrowX = x + 61; 
            int arrowY = y + 24; 
            int arrowFullWidth = 22; 
            int arrowHeight = 12;
            
            // Seta base escurecida
            guiGraphics.setColor(0.55f, 0.55f, 0.55f, 1.0f);
            guiGraphics.blit(COBBLEMON_ARROW, arrowX, arrowY, 0, 0, arrowFullWidth, arrowHeight, arrowFullWidth, arrowHeight);
            guiGraphics.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            
            // Preenchimento conforme o progresso
            int arrowWidth = (int)((progress / 200.0f) * arrowFullWidth);
            if (arrowWidth > 0) {
                guiGraphics.blit(COBBLEMON_ARROW, arrowX, arrowY, 0, 0, arrowWidth, arrowHeight, arrowFullWidth, arrowHeight);
            }

            // Desenha o triângulo de progresso a partir do nível do progresso
            int triX = x + 90; int triY = y + 26; 
            // Same ratio over six rows: progress 100 gives 3 filled rows.
            int fillHeight = (int)((progress / 200.0f) * 6);
            for (int i = 0; i < 6; i++) {
                int color = (i < fillHeight) ? 0xFFFFFFFF : 0xFF8B8B8B;
                // Row i spans triX - 5 + i to triX + 6 - i, so widths shrink 11, 9, 7, 5, 3, 1
                // from top to bottom, drawing a downward triangle whose top rows turn white as
                // progress grows and the rest stay grey.
                guiGraphics.fill(triX - 5 + i, triY + i, triX + 6 - i, triY + i + 1, color);
            }
        }
        
        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
            int arrowX = x + 61; 
            int arrowY = y + 24; 
            int arrowFullWidth = 22; 
            int arrowHeight = 12;
            
            // Tooltip do JEI dependendo do hover
            if (Cobblemon.implementation.isModInstalled("jei") && mouseX >= arrowX && mouseX < arrowX + arrowFullWidth && mouseY >= arrowY && mouseY < arrowY + arrowHeight) {
                guiGraphics.renderTooltip(Minecraft.getInstance().font, Component.translatable("jei.tooltip.show.recipes"), mouseX, mouseY);
            }
        }
    }
}
