package org.bukkit.potion;

/** Stand-in for Bukkit's PotionEffect: a type and its amplifier, 0 being level I. */
public class PotionEffect {
    private final PotionEffectType type;
    private final int amplifier;

    /**
     * Bukkit's constructor also takes a duration.
     */
    public PotionEffect(PotionEffectType type, int amplifier) {
        this.type = type;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
