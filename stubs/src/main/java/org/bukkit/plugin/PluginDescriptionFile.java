package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's PluginDescriptionFile: a plug-in's plugin.yml. */
public class PluginDescriptionFile {
    private final Map<String, Object> values;

    public PluginDescriptionFile(InputStream stream) {
        this.values = new Yaml().load(stream);
    }

    public String getName() {
        return (String) values.get("name");
    }

    public String getMain() {
        return (String) values.get("main");
    }

    public String getVersion() {
        return String.valueOf(values.get("version"));
    }

    public List<String> getAuthors() {
        // Ignores authors and gives "null" without author, where Bukkit returns an empty list.
        return List.of(String.valueOf(values.get("author")));
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) values.getOrDefault("commands", Map.of());
    }
}
