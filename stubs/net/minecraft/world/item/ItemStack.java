// Stand-in for Minecraft 1.21.1 (a host): a stack of an item with its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.component.CustomData;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * An empty stack gives its item here, null for EMPTY; Minecraft gives air.
     */
    public Item getItem() { return item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    /**
     * An empty stack gives 64 here; Minecraft gives 1, as it has no stack-size component.
     */
    public int getMaxStackSize() { return isEmpty() ? 64 : item.getDefaultMaxStackSize(); }

    public boolean is(Item other) { return !isEmpty() && item == other; }
    public boolean is(TagKey<Item> tag) { return !isEmpty() && BuiltInRegistries.ITEM.isInTag(tag, item); }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T defaultValue) { return (T) components.getOrDefault(type, defaultValue); }

    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public ItemStack split(int amount) {
        ItemStack part = copy();
        part.count = Math.min(amount, count);
        count -= part.count;
        return part;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.item == b.item && a.components.equals(b.components);
    }

    /** Writes the item's id, found through the given lookup, its count and its custom data. */
    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", registries.lookup(Registries.ITEM).orElseThrow().getKey(item).toString());
        tag.putInt("count", count);
        // Only custom data is written; Minecraft writes every changed component.
        CustomData data = getOrDefault(DataComponents.CUSTOM_DATA, null);
        if (data != null) {
            CompoundTag components = new CompoundTag();
            components.put(DataComponents.CUSTOM_DATA.id(), data.copyTag());
            tag.put("components", components);
        }
        return tag;
    }

    /** Reads what save wrote; empty when the lookup has no item of that id. */
    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        CompoundTag compound = (CompoundTag) tag;
        ResourceKey<Item> id = ResourceKey.create(Registries.ITEM, ResourceLocation.parse(compound.getString("id")));
        return registries.lookup(Registries.ITEM).flatMap(items -> items.get(id)).map(item -> {
            // A missing count gives 0 here, so an empty stack; Minecraft reads it as 1 and rejects
            // counts outside 1 to 99.
            ItemStack stack = new ItemStack(item, compound.getInt("count"));
            CompoundTag components = compound.getCompound("components");
            if (components.contains(DataComponents.CUSTOM_DATA.id())) {
                stack.set(DataComponents.CUSTOM_DATA, CustomData.of(components.getCompound(DataComponents.CUSTOM_DATA.id())));
            }
            return stack;
        });
    }

    @Override
    public String toString() { return isEmpty() ? "empty" : count + " " + BuiltInRegistries.ITEM.getKey(item); }
}
