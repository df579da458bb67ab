// Stand-in for Minecraft 1.21.1 (a host): the client's font.
package net.minecraft.client.gui;

public class Font {
}
