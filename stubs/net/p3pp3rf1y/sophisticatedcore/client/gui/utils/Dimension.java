// Stand-in for Sophisticated Core: a widget's size.
package net.p3pp3rf1y.sophisticatedcore.client.gui.utils;

public record Dimension(int width, int height) {
}
