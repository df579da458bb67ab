// Stand-in for NeoForge (the loader): a registered config and its file, <modid>-<type>.toml in the config folder.
package net.neoforged.fml.config;

import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    private final ModConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase() + ".toml";
    }

    /** Reads the file into the spec's values; a missing file leaves every value at its default. */
    public void load(Path configDir) {
        try (CommentedFileConfig file = CommentedFileConfig.builder(configDir.resolve(fileName), TomlFormat.instance())
                .onFileNotFound(FileNotFoundAction.READ_NOTHING).build()) {
            file.load();
            spec.acceptConfig(file);
        }
    }

    public enum Type { COMMON, CLIENT, SERVER }
}
