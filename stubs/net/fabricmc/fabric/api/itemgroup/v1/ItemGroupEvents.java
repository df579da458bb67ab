// Stand-in for the Fabric API: the event fired for each creative tab as its entries are built.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.CreativeModeTab;

public final class ItemGroupEvents {
    public static final Event<ModifyEntriesAll> MODIFY_ENTRIES_ALL = new Event<>();

    public interface ModifyEntriesAll {
        void modifyEntries(CreativeModeTab group, CreativeModeTab.Output entries);
    }

    public static final class Event<T> {
        public final List<T> listeners = new ArrayList<>();

        public void register(T listener) { listeners.add(listener); }
    }
}
