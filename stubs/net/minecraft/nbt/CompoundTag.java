// Stand-in for Minecraft 1.21.1 (a host): an NBT compound; numbers and strings are held as Java values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String key) { return values.containsKey(key); }

    public void put(String key, Tag tag) { values.put(key, tag); }
    public void putByte(String key, byte value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { putByte(key, (byte) (value ? 1 : 0)); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }

    public byte getByte(String key) { return values.get(key) instanceof Number n ? n.byteValue() : 0; }
    public boolean getBoolean(String key) { return getByte(key) != 0; }
    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    public ListTag getList(String key, int type) {
        // A non-empty list read by any non-compound type gives an empty list here, unlike
        // Minecraft.
        return values.get(key) instanceof ListTag l && (l.isEmpty() || type == TAG_COMPOUND && l.get(0) instanceof CompoundTag) ? l : new ListTag();
    }

    public CompoundTag merge(CompoundTag other) {
        // A compound under a shared key is replaced; Minecraft merges into it.
        other.values.forEach((k, v) -> values.put(k, v instanceof Tag t ? t.copy() : v));
        return this;
    }

    @Override
    public CompoundTag copy() { return new CompoundTag().merge(this); }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
