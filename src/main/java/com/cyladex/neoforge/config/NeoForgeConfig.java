/*
 * Declares the common config schema and builds it once, in a static initializer. Builder.configure
 * runs the Common constructor against a fresh builder and returns two things: the Common holder,
 * whose value handles are read after loading, and the finished spec, which the entry point
 * registers.
 */
package com.cyladex.neoforge.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class NeoForgeConfig {

    public static final ModConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        // Cria o builder e configura o objeto Common ao mesmo tempo
        Pair<Common, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(Common::new);
        COMMON_SPEC = specPair.getRight();
        COMMON = specPair.getLeft();
    }

    /**
     * Each field is a live handle; get() returns the current loaded value, not a snapshot.
     */
    public static class Common {
        // Definição dos campos usando ModConfigSpec
        public final ModConfigSpec.BooleanValue enablePcUpgrade;
        public final ModConfigSpec.BooleanValue enableCampfirePotUpgrade;

        // Heal Upgrade Category
        public final ModConfigSpec.BooleanValue enableHealUpgrade;
        public final ModConfigSpec.BooleanValue enableHealCooldown;
        public final ModConfigSpec.IntValue healCooldown;

        // Heal Upgrade Tier Category
        public final ModConfigSpec.BooleanValue enableUpgradeTiers;
        public final ModConfigSpec.IntValue reduceTimeToHealTier1;
        public final ModConfigSpec.IntValue reduceTimeToHealTier2;
        public final ModConfigSpec.IntValue reduceTimeToHealTier3;
        public final ModConfigSpec.IntValue reduceTimeToHealTier4;

        /**
         * The order of push and pop calls sets the nesting: the two enable flags sit at the root,
         * HealUpgrade holds three entries, and HealUpgradeTier is nested inside HealUpgrade.
         */
        public Common(ModConfigSpec.Builder builder) {
            // --- Defaults ---
            enablePcUpgrade = builder
                    .comment("Enable or disable PC Upgrade")
                    .define("EnablePcUpgrade", true);

            enableCampfirePotUpgrade = builder
                    .comment("Enables or disables the Campfire Pot Upgrade")
                    .define("EnableCampfirePotUpgrade", true);

            // --- Heal Upgrade Category ---
            builder.push("HealUpgrade");

            enableHealUpgrade = builder.define("EnableHealUpgrade", true);
            enableHealCooldown = builder.define("EnableHealCooldown", true);

            healCooldown = builder
                    .comment("Recharge time in seconds")
                    .defineInRange("HealCooldown", 150, 0, Integer.MAX_VALUE);

            // --- Heal Tiers Category ---
            builder.push("HealUpgradeTier");

            enableUpgradeTiers = builder.define("EnableUpgradeTiers", true);

            // Capping at 100 keeps the reduced cooldown from going negative; 100 gives a zero
            // cooldown for that tier.
            reduceTimeToHealTier1 = builder
                    .comment("Percentage reduction in time")
                    .defineInRange("ReduceTimeToHealTier1", 20, 0, 100);

            reduceTimeToHealTier2 = builder.defineInRange("ReduceTimeToHealTier2", 40, 0, 100);
            reduceTimeToHealTier3 = builder.defineInRange("ReduceTimeToHealTier3", 60, 0, 100);
            reduceTimeToHealTier4 = builder.defineInRange("ReduceTimeToHealTier4", 80, 0, 100);

            // There is one pop for each push, so any entry added after these lines lands back at
            // the root.
            builder.pop(); // Sai de HealUpgradeTier
            builder.pop(); // Sai de HealUpgrade
        }
    }
}
