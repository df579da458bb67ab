// Stand-in for Minecraft 1.21.1 (a host): a level with its recipes and registries, recording the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;

public class Level {
    public final boolean isClientSide;
    private final RecipeManager recipeManager = new RecipeManager();
    public final List<SoundEvent> playedSounds = new ArrayList<>();

    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    public RecipeManager getRecipeManager() { return recipeManager; }

    /** One lookup over the built-in registries, made once per level. */
    private final HolderLookup.Provider registryAccess = new HolderLookup.Provider() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(net.minecraft.resources.ResourceKey<? extends Registry<? extends T>> key) {
            return Optional.ofNullable((HolderLookup.RegistryLookup<T>) (Registry) BuiltInRegistries.REGISTRY.get(key.location()));
        }
    };

    public HolderLookup.Provider registryAccess() { return registryAccess; }

    /**
     * This stub only records the sound, ignoring the player, position, source, volume and pitch,
     * while Minecraft plays it to nearby players other than the one excluded.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }
}
