// Stand-in for Sophisticated Core: a point on the screen.
package net.p3pp3rf1y.sophisticatedcore.client.gui.utils;

public record Position(int x, int y) {
}
