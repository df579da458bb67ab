// Stand-in for Minecraft 1.21.1 (a host): the volume group a sound plays in.
package net.minecraft.sounds;

public enum SoundSource { PLAYERS }
