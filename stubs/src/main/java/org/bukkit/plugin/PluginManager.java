package org.bukkit.plugin;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's PluginManager: the loaded plug-ins by name. */
public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public void disablePlugins() {
        // Load order; Bukkit disables in reverse.
        for (Plugin plugin : plugins.values()) {
            if (plugin instanceof JavaPlugin javaPlugin) {
                javaPlugin.onDisable();
            }
        }
        plugins.clear();
    }
}
