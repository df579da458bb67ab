// Stand-in for Minecraft 1.21.1 (a host): draws nothing and records each call as a line of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() { return pose; }

    public void fill(int x1, int y1, int x2, int y2, int color) { drawn.add("fill " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + Integer.toHexString(color)); }
    public void renderItem(ItemStack stack, int x, int y) { drawn.add("item " + stack + " " + x + " " + y); }
    public void setColor(float r, float g, float b, float a) { drawn.add("color " + r + " " + g + " " + b + " " + a); }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Unlike Minecraft's blit, nothing is drawn, and the record omits u, v and the texture
        // size.
        drawn.add("blit " + texture + " " + x + " " + y + " " + width + " " + height);
    }

    public void renderTooltip(Font font, Component text, int x, int y) { drawn.add("tooltip " + text.getString() + " " + x + " " + y); }
}
