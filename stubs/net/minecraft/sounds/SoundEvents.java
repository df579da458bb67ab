// Stand-in for Minecraft 1.21.1 (a host): the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = of("ui.button.click");
    public static final Holder<SoundEvent> NOTE_BLOCK_CHIME = of("block.note_block.chime");

    /**
     * Unlike Minecraft's, these holders are in no registry.
     */
    private static Holder<SoundEvent> of(String name) {
        SoundEvent sound = new SoundEvent(ResourceLocation.parse(name));
        return () -> sound;
    }
}
