package org.bukkit;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's OfflinePlayer: a player who may or may not be online. */
public interface OfflinePlayer {
    boolean isOnline();

    Player getPlayer();
}
