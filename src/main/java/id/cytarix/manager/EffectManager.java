/*
 * Turns a player's active potion effects into display text, using settings cached from the plugin
 * config. loadConfig copies every setting into fields at construction and on each reload, so
 * config edits only take effect after a reload. Each effect is named from its registry key and can
 * be given a level. The names are then joined with separator and lastConnector. hasEffect and the
 * count read the effects directly, without any formatting.
 */
package id.cytarix.manager;

import id.cytarix.CytaRixPlugin;
import id.cytarix.util.RomanNumeral;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EffectManager {
    
    private final CytaRixPlugin plugin;
    private String separator;
    private String lastConnector;
    /**
     * "list" joins every item with separator. Any other value, including a typo, goes to the
     * and-list branch.
     */
    private String format;
    private String noEffectsMessage;
    private boolean romanNumerals;
    private boolean showLevelOne;
    private String nameFormat;
    
    public EffectManager(CytaRixPlugin plugin) {
        this.plugin = plugin;
        loadConfig();
    }
    
    public void reload() {
        loadConfig();
    }
    
    private void loadConfig() {
        this.separator = plugin.getConfig().getString("separator", ", ");
        this.lastConnector = plugin.getConfig().getString("last-connector", " and ");
        this.format = plugin.getConfig().getString("format", "and-list");
        this.noEffectsMessage = plugin.getConfig().getString("no-effects-message", "None");
        this.romanNumerals = plugin.getConfig().getBoolean("roman-numerals", true);
        this.showLevelOne = plugin.getConfig().getBoolean("show-level-one", false);
        this.nameFormat = plugin.getConfig().getString("name-format", "Title Case");
    }
    
    /**
     * The output keeps the order in which getActivePotionEffects returns the effects.
     */
    public String getEffectsString(Player player) {
        Collection<PotionEffect> activeEffects = player.getActivePotionEffects();
        
        if (activeEffects.isEmpty()) {
            return noEffectsMessage;
        }
        
        List<String> effectNames = new ArrayList<>();
        
        for (PotionEffect effect : activeEffects) {
            effectNames.add(formatEffect(effect));
        }
        
        return joinEffects(effectNames);
    }
    
    public String getEffectNamesString(Player player) {
        Collection<PotionEffect> activeEffects = player.getActivePotionEffects();
        
        if (activeEffects.isEmpty()) {
            return noEffectsMessage;
        }
        
        List<String> names = new ArrayList<>();
        
        for (PotionEffect effect : activeEffects) {
            names.add(formatName(effect.getType()));
        }
        
        return joinEffects(names);
    }
    
    /**
     * Returned as text for placeholder use. With no effects it gives "0", not noEffectsMessage.
     */
    public String getEffectsCount(Player player) {
        return String.valueOf(player.getActivePotionEffects().size());
    }
    
    public String hasEffect(Player player, String effectName) {
        for (PotionEffect effect : player.getActivePotionEffects()) {
            // Accept either the spaced name or the underscored key
            String name = effect.getType().getKey().getKey().replace("_", " ");
            // For example, the key "night_vision" matches both "Night Vision" and "NIGHT_VISION".
            if (name.equalsIgnoreCase(effectName) || effect.getType().getKey().getKey().equalsIgnoreCase(effectName.replace(" ", "_"))) {
                return "true";
            }
        }
        return "false";
    }
    
    private String formatEffect(PotionEffect effect) {
        String name = formatName(effect.getType());
        int amplifier = effect.getAmplifier();
        
        // The amplifier starts at zero, so amplifier 0 is level one. With showLevelOne off, a
        // level-one effect shows only its name.
        if (amplifier == 0 && !showLevelOne) {
            return name;
        }
        
        // Amplifier 2 becomes level 3, which is either passed to RomanNumeral.toRoman or printed
        // as "3".
        String level = romanNumerals ? RomanNumeral.toRoman(amplifier + 1) : String.valueOf(amplifier + 1);
        
        return name + " " + level;
    }
    
    private String formatName(PotionEffectType type) {
        // The key part of the NamespacedKey has no namespace, so minecraft:fire_resistance becomes
        // "fire resistance".
        String raw = type.getKey().getKey().replace("_", " ");
        
        // Matching is exact and case-sensitive, and any unrecognised value falls back to Title
        // Case. For example, "Title_Case" turns "fire resistance" into "Fire_Resistance".
        switch (nameFormat) {
            case "UPPERCASE":
                return raw.toUpperCase();
            case "Title Case":
                return toTitleCase(raw);
            case "Title_Case":
                return toTitleCase(raw).replace(" ", "_");
            default:
                return toTitleCase(raw);
        }
    }
    
    private String toTitleCase(String input) {
        String[] words = input.split(" ");
        StringBuilder sb = new StringBuilder();
        
        for (String word : words) {
            // Skips the empty pieces that split leaves behind for doubled spaces, so they add no
            // extra space.
            if (!word.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(Character.toUpperCase(word.charAt(0)));
                if (word.length() > 1) {
                    sb.append(word.substring(1).toLowerCase());
                }
            }
        }
        
        return sb.toString();
    }
    
    private String joinEffects(List<String> effects) {
        if (effects.isEmpty()) {
            return noEffectsMessage;
        }
        
        // A single effect is returned bare, with no separator or connector, in either format.
        if (effects.size() == 1) {
            return effects.get(0);
        }
        
        switch (format) {
            case "list":
                return String.join(separator, effects);
                
            case "and-list":
            default:
                // Two items use only the connector, giving "Speed and Haste" with the default
                // settings.
                if (effects.size() == 2) {
                    return effects.get(0) + lastConnector + effects.get(1);
                }
                
                // With three or more items, all but the last are joined by separator and the
                // connector goes before the last, as in "Speed, Haste and Luck".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < effects.size() - 1; i++) {
                    if (i > 0) {
                        sb.append(separator);
                    }
                    sb.append(effects.get(i));
                }
                sb.append(lastConnector);
                sb.append(effects.get(effects.size() - 1));
                
                return sb.toString();
        }
    }
}
