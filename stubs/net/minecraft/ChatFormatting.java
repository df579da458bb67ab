// Stand-in for Minecraft 1.21.1 (a host): the text colours the mod uses.
package net.minecraft;

public enum ChatFormatting { RED, YELLOW, AQUA, GREEN, GRAY }
