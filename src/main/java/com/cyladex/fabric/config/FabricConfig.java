/*
 * Loads the mod's TOML settings file from the loader's config directory, fills in any missing keys
 * with defaults and comments, writes it back, and copies every value into the static fields of
 * CTBConfig. All methods share the static config handle that init creates, so init must run first;
 * reload and save do nothing until then. Reload re-reads the file and copies its values into
 * CTBConfig again.
 */
package com.cyladex.fabric.config;

import com.cyladex.config.CTBConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class FabricConfig {

    /**
     * Null until init runs; reload and save check for that.
     */
    private static CommentedFileConfig config;

    public static void init() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        Path configPath = configDir.resolve("cyladex-common.toml");

        // Autosave writes the file whenever a value is set, and preserveInsertionOrder keeps keys
        // in the order createDefaultConfig writes them.
        config = CommentedFileConfig.builder(configPath, TomlFormat.instance())
                .autosave()
                .preserveInsertionOrder()
                .sync()
                .build();

        // Loading before the defaults are applied lets values already in the file win over the
        // defaults.
        config.load();
        createDefaultConfig();
        // Writes back any defaults and comments that were added, so a fresh install gets a
        // complete file.
        config.save();

        syncToCommonConfig();

        System.out.println("[CTB] Config loaded: " + configPath);
    }

    private static void createDefaultConfig() {
        setValueAndComment("enablePcUpgrade", true, "Enable or disable PC Upgrade");
        setValueAndComment("enableCampfirePotUpgrade", true, "Enables or disables the Campfire Pot Upgrade");

        // A comment set on a table path labels the whole section.
        config.setComment("HealUpgrade", "=== Heal Upgrade Settings ===");
        setValueAndComment("HealUpgrade.enableHealUpgrade", true, "Enable or disable Heal Upgrade");
        setValueAndComment("HealUpgrade.enableHealCooldown", true, "Enable cooldown after healing");
        setValueAndComment("HealUpgrade.healCooldownSeconds", 150, "Recharge time in seconds");

        config.setComment("HealUpgrade.HealUpgradeTier", "=== Tier reduction settings (in %) ===");
        setValueAndComment("HealUpgrade.HealUpgradeTier.enableUpgradeTiers", true, "Enable upgrade tiers");
        setValueAndComment("HealUpgrade.HealUpgradeTier.reduceTimeToHealTier1", 20, "Percentage reduction - Tier 1");
        setValueAndComment("HealUpgrade.HealUpgradeTier.reduceTimeToHealTier2", 40, "Percentage reduction - Tier 2");
        setValueAndComment("HealUpgrade.HealUpgradeTier.reduceTimeToHealTier3", 60, "Percentage reduction - Tier 3");
        setValueAndComment("HealUpgrade.HealUpgradeTier.reduceTimeToHealTier4", 80, "Percentage reduction - Tier 4");
    }

    // Keeps an existing value, otherwise writes the default, and (re)sets the comment
    private static void setValueAndComment(String key, Object defaultValue, String comment) {
        // A file holding healCooldownSeconds = 90 keeps 90, while a missing key gets 150.
        config.set(key, config.getOrElse(key, defaultValue));
        config.setComment(key, comment);
    }

    public static void syncToCommonConfig() {
        CTBConfig.enablePcUpgrade = config.getOrElse("enablePcUpgrade", true);
        CTBConfig.enableCampfirePotUpgrade = config.getOrElse("enableCampfirePotUpgrade", true);

        CTBConfig.enableHealUpgrade = config.getOrElse("HealUpgrade.enableHealUpgrade", true);
        CTBConfig.enableHealCooldown = config.getOrElse("HealUpgrade.enableHealCooldown", true);
        // These fallbacks matter only when a key is absent, for example after reload reads a file
        // where the user deleted it.
        CTBConfig.healCooldownSeconds = config.getOrElse("HealUpgrade.healCooldownSeconds", 150);
        CTBConfig.enableUpgradeTiers = config.getOrElse("HealUpgrade.HealUpgradeTier.enableUpgradeTiers", true);
        CTBConfig.reduceTimeToHealTier1 = config.getOrElse("HealUpgrade.HealUpgradeTier.reduceTimeToHealTier1", 20);
        CTBConfig.reduceTimeToHealTier2 = config.getOrElse("HealUpgrade.HealUpgradeTier.reduceTimeToHealTier2", 40);
        CTBConfig.reduceTimeToHealTier3 = config.getOrElse("HealUpgrade.HealUpgradeTier.reduceTimeToHealTier3", 60);
        CTBConfig.reduceTimeToHealTier4 = config.getOrElse("HealUpgrade.HealUpgradeTier.reduceTimeToHealTier4", 80);
    }

    public static void reload() {
        if (config != null) {
            // Re-reads the file without calling createDefaultConfig, so deleted keys are not
            // written back; they only fall back in memory.
            config.load();
            syncToCommonConfig();
        }
    }

    public static void save() {
        if (config != null) {
            config.save();
        }
    }
}
