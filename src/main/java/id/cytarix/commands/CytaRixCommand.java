/*
 * Turns /cytarix arguments into chat replies. The first argument picks a subcommand, and an empty
 * or unknown argument shows the help list. check reads the sender's effects through the plugin's
 * EffectManager, and reload asks the plugin to re-read its config. author and version print a
 * fixed value or a value from the plugin descriptor. Tab completion offers the same subcommand
 * names, filtered by the same admin permission as the help text.
 */
package id.cytarix.commands;

import id.cytarix.CytaRixPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Handles /cytarix subcommands. Every path returns true, so Bukkit never prints the
 * command's usage text.
 */
public class CytaRixCommand implements CommandExecutor, TabCompleter {
    
    private final CytaRixPlugin plugin;
    private static final String AUTHOR = "Maplewick";
    
    public CytaRixCommand(CytaRixPlugin plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (args.length == 0) {
            sendHelp(sender);
            return true;
        }
        
        // toLowerCase sends "RELOAD" and "Reload" to the same case, and any arguments after the
        // first are ignored.
        switch (args[0].toLowerCase()) {
            case "reload":
                // Only reload needs cytarix.admin. The other subcommands are open to every
                // sender.
                if (!sender.hasPermission("cytarix.admin")) {
                    sender.sendMessage(ChatColor.RED + "You don't have permission to do that.");
                    return true;
                }
                
                plugin.reload();
                sender.sendMessage(ChatColor.GREEN + "[CytaRix] " + ChatColor.WHITE + "Config reloaded successfully!");
                return true;
                
            case "check":
                // The console and command blocks are refused here, because effects can only be
                // read from a Player.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(ChatColor.RED + "Only players can use this command.");
                    return true;
                }
                
                Player player = (Player) sender;
                // When no effects are active this returns the configured no-effects message, not
                // an empty string.
                String effects = plugin.getEffectManager().getEffectsString(player);
                sender.sendMessage(ChatColor.GREEN + "[CytaRix] " + ChatColor.WHITE + "Your effects: " + ChatColor.YELLOW + effects);
                return true;
                
            case "author":
                sender.sendMessage(ChatColor.GREEN + "[CytaRix] " + ChatColor.WHITE + "Author: " + ChatColor.YELLOW + AUTHOR);
                return true;
                
            case "version":
                sender.sendMessage(ChatColor.GREEN + "[CytaRix] " + ChatColor.WHITE + "Version: " + ChatColor.YELLOW + plugin.getDescription().getVersion());
                return true;
                
            default:
                sendHelp(sender);
                return true;
        }
    }
    
    private void sendHelp(CommandSender sender) {
        sender.sendMessage(ChatColor.GREEN + "===[ CytaRix ]===");
        sender.sendMessage(ChatColor.YELLOW + "/ed check" + ChatColor.WHITE + " - Show your current effects");
        sender.sendMessage(ChatColor.YELLOW + "/ed author" + ChatColor.WHITE + " - Show the plugin author");
        sender.sendMessage(ChatColor.YELLOW + "/ed version" + ChatColor.WHITE + " - Show the plugin version");
        // Uses the same permission check as reload, so senders without cytarix.admin never see a
        // line for a command they cannot run.
        if (sender.hasPermission("cytarix.admin")) {
            sender.sendMessage(ChatColor.YELLOW + "/ed reload" + ChatColor.WHITE + " - Reload the plugin config");
        }
        sender.sendMessage(ChatColor.GRAY + "Placeholders: %effectdisplay_effects%, %effectdisplay_count%, %effectdisplay_has_<effect>%");
    }
    
    @Nullable
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        // Only the first argument is completed, and reload is offered only with
        // cytarix.admin.
        if (args.length == 1) {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // add would throw UnsupportedOperationException.
            List<String> completions = new ArrayList<>(Arrays.asList("check", "author", "version"));
            if (sender.hasPermission("cytarix.admin")) {
                completions.add("reload");
            }
            return completions;
        }
        // Returns an empty list rather than null, because Bukkit falls back to suggesting online
        // player names when it gets null.
        return new ArrayList<>();
    }
}
