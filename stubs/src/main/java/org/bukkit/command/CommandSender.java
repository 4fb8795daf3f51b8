package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Bukkit's CommandSender, and as such the console: keeps what it is sent, holds every permission. */
public class CommandSender {
    public final List<String> received = new ArrayList<>();

    public void sendMessage(String message) {
        received.add(message);
    }

    public boolean hasPermission(String name) {
        // Unlike Bukkit's console, grants default-false permissions too.
        return true;
    }
}
