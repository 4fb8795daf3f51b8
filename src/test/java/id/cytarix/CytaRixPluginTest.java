/*
 * Drives the plug-in end to end: each test builds a Server over a temporary plugins folder, may
 * pre-write config.yml and register a plug-in named PlaceholderAPI, then loads and enables the
 * plug-in. Commands go through run, which dispatches a line and returns what the sender was sent
 * with colour codes removed. check adds potion effects to the shared player and returns the effect
 * list from the check command. Log messages are captured through a filter on the plug-in's logger.
 * The server is disabled after each test so onDisable runs, and a later test does not meet this
 * one's expansion.
 */
package id.cytarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in from plugin.yml on the stand-in server and runs its jobs as players would. */
class CytaRixPluginTest {
    
    /**
     * JUnit makes a fresh folder for each test; it serves as the plugins folder, so the plug-in's
     * data lives in dir/CytaRix.
     */
    @TempDir
    File dir;
    private Server server;
    /**
     * Kept across load calls within a test, so effects added in one check stay on the player for
     * the next, which nameFormats relies on; until setOp(true) it holds no permission.
     */
    private final Player player = new Player();
    private final CommandSender console = new CommandSender();
    /**
     * The same Logger that JavaPlugin.getLogger returns, since both look it up by the name
     * CytaRix, so the filter set in load sees the plug-in's messages.
     */
    private final Logger logger = Logger.getLogger("CytaRix");
    private final List<String> logged = new ArrayList<>();
    
    /**
     * Disables the previous server first so its onDisable runs before a new plug-in registers; a
     * config given here is written before loading so the default copy is skipped, while null lets
     * the bundled config.yml be copied.
     */
    private void load(boolean placeholderApi, String config) throws Exception {
        disable();
        if (config != null) {
            new File(dir, "CytaRix").mkdirs();
            Files.writeString(dir.toPath().resolve("CytaRix/config.yml"), config);
        }
        logger.setUseParentHandlers(false);
        // The filter records every message and lets it through, since add returns true; with
        // parent handlers off, nothing is printed.
        logger.setFilter(record -> logged.add(record.getMessage()));
        server = new Server(dir);
        if (placeholderApi) {
            // A Plugin whose only member is its name is enough for
            // PluginManager.getPlugin("PlaceholderAPI") to find it.
            server.getPluginManager().addPlugin(() -> "PlaceholderAPI");
        }
        server.loadPlugin();
    }
    
    /**
     * Also called from load and from a test; a second call does nothing, because disablePlugins
     * empties the plug-in list.
     */
    @AfterEach
    void disable() {
        if (server != null) {
            server.getPluginManager().disablePlugins();
        }
    }
    
    /**
     * Clears earlier messages so only this command's replies come back, fails the test when the
     * first word is no command name or alias, and strips each section sign with the character
     * after it, removing colour codes.
     */
    private String run(CommandSender sender, String line) {
        sender.received.clear();
        assertTrue(server.dispatchCommand(sender, line));
        return String.join("\n", sender.received).replaceAll("\u00A7.", "");
    }
    
    /** Effects as "type amplifier"; returns what check shows. */
    private String check(String config, String... effects) throws Exception {
        load(true, config);
        for (String effect : effects) {
            String[] parts = effect.split(" ");
            // "speed 1" becomes type speed with amplifier 1, shown as Speed II; the player keeps
            // one effect per type, so repeating a type replaces it.
            player.addPotionEffect(new PotionEffect(new PotionEffectType(NamespacedKey.minecraft(parts[0])), Integer.parseInt(parts[1])));
        }
        return run(player, "cytarix check").replace("[CytaRix] Your effects: ", "");
    }
    
    @Test
    void enablesWithPlaceholderApiAndUnregistersOnDisable() throws Exception {
        load(true, null);
        assertTrue(new File(dir, "CytaRix/config.yml").isFile());
        assertTrue(logged.contains("CytaRix v1.0.0 enabled!"));
        // With no effects the count placeholder answers 0; once disabled, the expansion is gone
        // and the placeholder stays as written.
        assertEquals("0", PlaceholderAPI.setPlaceholders(player, "%effectdisplay_count%"));
        disable();
        assertEquals("%effectdisplay_count%", PlaceholderAPI.setPlaceholders(player, "%effectdisplay_count%"));
    }
    
    @Test
    void warnsWithoutPlaceholderApi() throws Exception {
        load(false, null);
        assertTrue(logged.contains("PlaceholderAPI not found! Placeholders will not work."));
        // Index 1 means the download hint must be the second message logged in this test.
        assertTrue(logged.get(1).startsWith("Download PlaceholderAPI"));
    }
    
    @Test
    void helpShowsReloadOnlyToAdmins() throws Exception {
        load(true, null);
        String help = run(player, "cytarix");
        assertTrue(help.startsWith("===[ CytaRix ]===\n/ed check - Show your current effects"));
        assertTrue(!help.contains("/ed reload"));
        player.setOp(true);
        // An unknown subcommand through the ed alias falls back to the help, which an op sees with
        // the reload line.
        assertTrue(run(player, "ed unknown").contains("/ed reload - Reload the plugin config"));
    }
    
    @Test
    void checkShowsEffectsAndRefusesConsole() throws Exception {
        assertEquals("Speed II and Jump Boost", check(null, "speed 1", "jump_boost 0"));
        // The console holds every permission but is no Player, so check refuses it.
        assertEquals("Only players can use this command.", run(console, "cytarix check"));
    }
    
    @Test
    void author() throws Exception {
        load(true, null);
        assertEquals("[CytaRix] Author: Maplewick", run(console, "cytarix author"));
    }
    
    @Test
    void version() throws Exception {
        load(true, null);
        // Both the alias and the subcommand are matched regardless of case.
        assertEquals("[CytaRix] Version: 1.0.0", run(player, "ED VERSION"));
    }
    
    @Test
    void reloadNeedsAdminAndRereadsConfig() throws Exception {
        // Loading with no config copies the default, which gives None; the file written next is
        // read only on reload.
        assertEquals("None", check(null));
        Files.writeString(dir.toPath().resolve("CytaRix/config.yml"), "no-effects-message: Nothing\n");
        assertEquals("You don't have permission to do that.", run(player, "cytarix reload"));
        player.setOp(true);
        assertEquals("[CytaRix] Config reloaded successfully!", run(player, "ed reload"));
        // endsWith because the reply keeps its prefix; Nothing proves the new file was read.
        assertTrue(run(player, "cytarix check").endsWith("Nothing"));
    }
    
    @Test
    void tabCompletesFirstArgumentOnly() throws Exception {
        load(true, null);
        // The trailing space makes an empty first argument, which lists the subcommands a non-op
        // may use.
        assertEquals(List.of("check", "author", "version"), server.tabComplete(player, "cytarix "));
        player.setOp(true);
        // The list is not narrowed by the typed re: an op gets all four, reload last.
        assertEquals(List.of("check", "author", "version", "reload"), server.tabComplete(player, "ed re"));
        // A second argument gets no completions.
        assertEquals(List.of(), server.tabComplete(player, "ed check "));
    }
    
    @Test
    void placeholdersResolveForOnlinePlayersOnly() throws Exception {
        check(null, "speed 1", "jump_boost 0");
        // effects shows levels, effects_names drops them, count counts effects, and has_ tests by
        // effect key.
        assertEquals("Speed II and Jump Boost|Speed and Jump Boost|2|true|false", PlaceholderAPI.setPlaceholders(player,
                "%effectdisplay_effects%|%effectdisplay_effects_names%|%effectdisplay_count%|%effectdisplay_has_speed%|%effectdisplay_has_poison%"));
        // has_ also accepts the display name with a space, and an upper-case key.
        assertEquals("true true", PlaceholderAPI.setPlaceholders(player, "%effectdisplay_has_Jump Boost% %effectdisplay_has_JUMP_BOOST%"));
        // An unknown parameter gets no answer, so the placeholder stays.
        assertEquals("%effectdisplay_other%", PlaceholderAPI.setPlaceholders(player, "%effectdisplay_other%"));
        OfflinePlayer offline = new OfflinePlayer() {
            public boolean isOnline() {
                return false;
            }
            
            public Player getPlayer() {
                return null;
            }
        };
        // An offline player with no Player object gets an empty string rather than the raw
        // placeholder.
        assertEquals("", PlaceholderAPI.setPlaceholders(offline, "%effectdisplay_effects%"));
    }
    
    @Test
    void andListPutsConnectorBeforeLastOfThree() throws Exception {
        assertEquals("Speed II, Jump Boost and Haste", check(null, "speed 1", "jump_boost 0", "haste 0"));
    }
    
    @Test
    void listUsesSeparatorOnly() throws Exception {
        assertEquals("Speed | Jump Boost | Haste", check("format: list\nseparator: ' | '\n", "speed 0", "jump_boost 0", "haste 0"));
    }
    
    @Test
    void plainLevelsAndLevelOne() throws Exception {
        // With roman-numerals off, the level is amplifier plus one in digits; show-level-one
        // writes Haste 1 where the default hides level I.
        assertEquals("Speed 2 and Haste 1", check("roman-numerals: false\nshow-level-one: true\n", "speed 1", "haste 0"));
    }
    
    @Test
    void nameFormats() throws Exception {
        assertEquals("JUMP BOOST", check("name-format: UPPERCASE\n", "jump_boost 0"));
        // No effect is added, yet Jump Boost from the previous check is still on the shared
        // player; Title_Case keeps the underscore.
        assertEquals("Jump_Boost", check("name-format: Title_Case\n"));
        // An unknown name-format gives the same Title Case with spaces as the default.
        assertEquals("Jump Boost", check("name-format: unknown\n"));
    }
}
