// Stand-in for Sophisticated Core: a group of upgrades limited together.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

public record UpgradeGroup(String name, String translName) {
    public static final UpgradeGroup NONE = new UpgradeGroup("none", "");
}
