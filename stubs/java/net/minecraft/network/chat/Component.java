// Stand-in for Minecraft 1.20.1's Component.
package net.minecraft.network.chat;

import java.io.*;
import java.util.*;

import com.google.gson.Gson;

public class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;

    private Component(String text) {
        this.text = text;
    }

    // Adds assets/<namespace>/lang/en_us.json from the class path to the language.
    @SuppressWarnings("unchecked")
    public static void load(String namespace) throws IOException {
        try (Reader reader = new InputStreamReader(Component.class.getClassLoader()
                .getResourceAsStream("assets/" + namespace + "/lang/en_us.json"))) {
            LANGUAGE.putAll(new Gson().fromJson(reader, Map.class));
        }
    }

    public static Component m_237115_(String key) {
        return m_237110_(key);
    }

    public static Component m_237110_(String key, Object... args) {
        // Resolves and formats the key at once with String.format; Minecraft resolves translations
        // when the text is shown.
        return new Component(String.format(LANGUAGE.getOrDefault(key, key), args));
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
