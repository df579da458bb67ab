/*
 * Container behind the campfire pot upgrade tab, exposing the upgrade wrapper's inventory as
 * fourteen slots. Every slot starts at -2000, -2000, out of view, until the settings tab moves it
 * over its drawn grid. The tab finds each slot by its index in the slot list, so the order of the
 * add calls is part of the contract.
 */
package com.cyladex.client.gui.campfire_pot;

import com.cyladex.items.Class.campfire_pot.CampfirePotUpgradeWrapper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerType;

public class CampfirePotUpgradeContainer extends UpgradeContainerBase<CampfirePotUpgradeWrapper, CampfirePotUpgradeContainer> {

    /**
     * The factory takes the wrapper as a CampfirePotUpgradeWrapper, so this type must only be
     * registered for campfire pot upgrade ids.
     */
    public static final UpgradeContainerType<CampfirePotUpgradeWrapper, CampfirePotUpgradeContainer> TYPE = 
    new UpgradeContainerType<>((p, id, wrapper, t) -> new CampfirePotUpgradeContainer(p, id, wrapper));

    /**
     * Kept as the concrete wrapper type so getInventory can hand out its SimpleContainer.
     */
    private final CampfirePotUpgradeWrapper wrapper;

    public CampfirePotUpgradeContainer(Player player, int upgradeContainerId, CampfirePotUpgradeWrapper upgradeWrapper) {
        super(player, upgradeContainerId, upgradeWrapper, TYPE);
        // The slots added next get indices 0-11 for ingredients, 12 for output and 13 for the
        // campfire, each backed by the same index in the wrapper's inventory.
        this.wrapper = upgradeWrapper;
        
        // Adiciona os Slots (coordenadas fora da tela até a aba ser aberta)
        for (int i = 0; i < 12; i++) slots.add(new Slot(upgradeWrapper.getInventory(), i, -2000, -2000)); // Ingredientes
        slots.add(new OutputSlot(upgradeWrapper.getInventory(), 12, -2000, -2000)); // Output
        slots.add(new CampfireSlot(upgradeWrapper.getInventory(), 13, -2000, -2000)); // SLOT DA FOGUEIRA
    }

    /**
     * Returns the wrapper's inventory itself, the same container the slots read and write.
     */
    public SimpleContainer getInventory() {
        return wrapper.getInventory();
    }

    @Override
    public void handlePacket(CompoundTag data) {
    }

    /**
     * Rejects every stack, so a player can take from index 12 but never place into it.
     */
    private static class OutputSlot extends Slot {
        public OutputSlot(SimpleContainer container, int index, int x, int y) { super(container, index, x, y); }
        @Override public boolean mayPlace(ItemStack stack) { return false; }
    }

    /**
     * Accepts only a campfire or soul campfire and holds one at most; taking it back is always
     * allowed.
     */
    private static class CampfireSlot extends Slot {
        public CampfireSlot(SimpleContainer container, int index, int x, int y) { super(container, index, x, y); }
        @Override 
        public boolean mayPlace(ItemStack stack) { return stack.is(Items.CAMPFIRE) || stack.is(Items.SOUL_CAMPFIRE); }
        @Override 
        public int getMaxStackSize() { return 1; }
        @Override 
        public boolean mayPickup(Player player) { return true; }
    }
}
