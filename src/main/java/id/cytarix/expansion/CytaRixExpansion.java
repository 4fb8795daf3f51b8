/*
 * Serves %effectdisplay_...% placeholders for online players by passing each request to the
 * plugin's EffectManager. onRequest tests the params in order: effects, effects_names and count
 * match case-insensitively. After those, any param starting with has_ passes the rest of the text
 * as the effect name. persist keeps the expansion registered when PlaceholderAPI reloads.
 */
package id.cytarix.expansion;

import id.cytarix.CytaRixPlugin;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CytaRixExpansion extends PlaceholderExpansion {
    
    private final CytaRixPlugin plugin;
    
    public CytaRixExpansion(CytaRixPlugin plugin) {
        this.plugin = plugin;
    }
    
    @NotNull
    @Override
    public String getIdentifier() {
        return "effectdisplay";
    }
    
    @NotNull
    @Override
    public String getAuthor() {
        return String.join(", ", plugin.getDescription().getAuthors());
    }
    
    @NotNull
    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }
    
    @Override
    public boolean persist() {
        return true;
    }
    
    @Nullable
    @Override
    public String onRequest(OfflinePlayer offlinePlayer, @NotNull String params) {
        // Offline or null players get an empty string rather than null, so the placeholder shows
        // as blank instead of staying as raw text.
        if (offlinePlayer == null || !offlinePlayer.isOnline()) {
            return "";
        }
        
        Player player = offlinePlayer.getPlayer();
        if (player == null) return "";
        
        if (params.equalsIgnoreCase("effects")) {
            return plugin.getEffectManager().getEffectsString(player);
        }
        
        if (params.equalsIgnoreCase("effects_names")) {
            return plugin.getEffectManager().getEffectNamesString(player);
        }
        
        if (params.equalsIgnoreCase("count")) {
            return plugin.getEffectManager().getEffectsCount(player);
        }
        
        if (params.toLowerCase().startsWith("has_")) {
            // Drops the four characters of "has_", so "has_night_vision" checks for
            // "night_vision".
            String effectName = params.substring(4);
            return plugin.getEffectManager().hasEffect(player, effectName);
        }
        
        // Returning null tells PlaceholderAPI the param is unknown, so the placeholder text is
        // left as written.
        return null;
    }
}
