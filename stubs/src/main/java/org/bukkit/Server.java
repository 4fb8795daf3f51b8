package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** Stand-in for a Minecraft server: loads the plug-in from plugin.yml, runs its commands; main is its console. */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final File pluginsFolder;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Creates the main class, gives it its data folder plugins/<name>/, makes its commands and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin() throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        // Only names and aliases are registered; Bukkit also registers each under a label prefixed
        // with the plug-in's name and a colon.
        description.getCommands().forEach((name, properties) -> {
            PluginCommand command = new PluginCommand();
            commands.put(name.toLowerCase(), command);
            for (String alias : (List<String>) properties.getOrDefault("aliases", List.of())) {
                commands.put(alias.toLowerCase(), command);
            }
        });
        pluginManager.addPlugin(plugin);
        plugin.onEnable();
        return plugin;
    }

    /** Runs a command line given without its slash; false when no command has that name or alias. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /** The completions for a partial command line; a trailing space makes an empty last argument. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        if (!Arrays.asList(args).contains("--no-placeholderapi")) {
            server.getPluginManager().addPlugin(() -> "PlaceholderAPI");
        }
        server.loadPlugin();
        CommandSender console = new CommandSender();
        Player player = new Player();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            if (line.equals("op")) {
                player.setOp(true);
            } else if (words[0].equals("effect") && rest.matches("\\w+ \\d+")) {
                String[] effect = rest.split(" ");
                player.addPotionEffect(new PotionEffect(new PotionEffectType(NamespacedKey.minecraft(effect[0])), Integer.parseInt(effect[1])));
            } else if (words[0].equals("papi")) {
                System.out.println(PlaceholderAPI.setPlaceholders(player, rest));
            } else if (words[0].equals("tab") && rest.startsWith("/")) {
                System.out.println(server.tabComplete(player, rest.substring(1)));
            } else if (!(line.startsWith("/") ? server.dispatchCommand(player, line.substring(1)) : server.dispatchCommand(console, line))) {
                System.out.println("Unknown line: " + line);
            }
            for (CommandSender sender : List.of(player, console)) {
                sender.received.forEach(message -> System.out.println(message.replaceAll("\u00A7.", "")));
                sender.received.clear();
            }
        }
        server.getPluginManager().disablePlugins();
    }
}
