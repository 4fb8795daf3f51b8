package org.bukkit.potion;

import org.bukkit.NamespacedKey;

/** Stand-in for Bukkit's PotionEffectType: an effect type known by its key. */
public class PotionEffectType {
    private final NamespacedKey key;

    public PotionEffectType(NamespacedKey key) {
        this.key = key;
    }

    public NamespacedKey getKey() {
        return key;
    }
}
