/*
 * Starts the plugin. On enable it writes the default config if none exists and builds the
 * EffectManager from it. It registers the placeholder expansion only when PlaceholderAPI is
 * loaded, and it wires one object as both executor and tab completer for the cytarix command. The
 * command and expansion classes reach the manager through this class.
 */
package id.cytarix;

import id.cytarix.commands.CytaRixCommand;
import id.cytarix.expansion.CytaRixExpansion;
import id.cytarix.manager.EffectManager;

import org.bukkit.plugin.java.JavaPlugin;

public class CytaRixPlugin extends JavaPlugin {
    
    /**
     * Assigned at the start of onEnable and null before that.
     */
    private static CytaRixPlugin instance;
    private EffectManager effectManager;
    private CytaRixExpansion expansion;
    
    @Override
    public void onEnable() {
        instance = this;
        
        // Must run before the EffectManager is built, because the manager's constructor reads the
        // config.
        saveDefaultConfig();
        
        this.effectManager = new EffectManager(this);
        
        if (getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
            this.expansion = new CytaRixExpansion(this);
            expansion.register();
            getLogger().info("PlaceholderAPI found! Expansion registered successfully.");
        } else {
            getLogger().warning("PlaceholderAPI not found! Placeholders will not work.");
            getLogger().warning("Download PlaceholderAPI: https://www.spigotmc.org/resources/placeholderapi.6245/");
        }
        
        CytaRixCommand command = new CytaRixCommand(this);
        getCommand("cytarix").setExecutor(command);
        getCommand("cytarix").setTabCompleter(command);
        
        getLogger().info("CytaRix v" + getDescription().getVersion() + " enabled!");
    }
    
    @Override
    public void onDisable() {
        if (expansion != null) {
            expansion.unregister();
        }
        getLogger().info("CytaRix disabled!");
    }
    
    public void reload() {
        // The manager caches config values in fields, so the file must be re-read first or the
        // manager would copy the old settings again.
        reloadConfig();
        effectManager.reload();
    }
    
    public static CytaRixPlugin getInstance() {
        return instance;
    }
    
    public EffectManager getEffectManager() {
        return effectManager;
    }
}
