package org.bukkit;

/** Stand-in for Bukkit's NamespacedKey: a key path such as "jump_boost" in the minecraft namespace. */
public final class NamespacedKey {
    private final String key;

    private NamespacedKey(String key) {
        this.key = key;
    }

    /**
     * Unlike Bukkit, invalid key characters pass unchecked.
     */
    public static NamespacedKey minecraft(String key) {
        return new NamespacedKey(key);
    }

    public String getKey() {
        return key;
    }
}
