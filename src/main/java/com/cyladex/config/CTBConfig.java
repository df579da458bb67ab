/*
 * Holds mutable static settings for the upgrades, initialised to their defaults. PcUpgradeTab
 * reads enablePcUpgrade each time it opens, so a change to that value takes effect on the next
 * open.
 */
package com.cyladex.config;

public class CTBConfig {

    public static boolean enablePcUpgrade = true;

    public static boolean enableCampfirePotUpgrade = true;

    public static boolean enableHealUpgrade = true;
    public static boolean enableHealCooldown = true;
    public static int healCooldownSeconds = 150;

    public static boolean enableUpgradeTiers = true;
    public static int reduceTimeToHealTier1 = 20;
    public static int reduceTimeToHealTier2 = 40;
    public static int reduceTimeToHealTier3 = 60;
    public static int reduceTimeToHealTier4 = 80;

}
