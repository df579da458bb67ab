// Stand-in for Minecraft 1.21.1 (a host): chat text; a translatable one takes its text from assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.ChatFormatting;

public class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();

    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private ChatFormatting style;

    private Component(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static Component literal(String text) { return new Component(text, false, new Object[0]); }

    public static Component translatable(String key, Object... args) { return new Component(key, true, args); }

    public Component withStyle(ChatFormatting style) {
        // A second call replaces the formatting here; Minecraft adds it to the style.
        this.style = style;
        return this;
    }

    public ChatFormatting getStyle() { return style; }

    public String getString() {
        if (!translatable) return text;
        // Each part of the key may name a namespace whose language file holds it.
        Arrays.stream(text.split("\\.")).forEach(Component::load);
        return String.format(LANGUAGE.getOrDefault(text, text), args);
    }

    private static synchronized void load(String namespace) {
        if (!LOADED.add(namespace)) return;
        // Only en_us is read, from the class path, unlike Minecraft, which uses the chosen
        // language.
        InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) return;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Override public String toString() { return getString(); }
}
