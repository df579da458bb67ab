// Stand-in for Cobblemon: a Pokémon's health and status.
package com.cobblemon.mod.common.pokemon;

public class Pokemon {
    private final int maxHealth;
    private int currentHealth;
    private String status;

    public Pokemon(int maxHealth) {
        this.maxHealth = maxHealth;
        this.currentHealth = maxHealth;
    }

    public int getMaxHealth() { return maxHealth; }
    public int getCurrentHealth() { return currentHealth; }
    public void setCurrentHealth(int currentHealth) { this.currentHealth = currentHealth; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    /**
     * Only health and status are reset; Cobblemon's heal also restores the moves' PP.
     */
    public void heal() {
        currentHealth = maxHealth;
        status = null;
    }
}
