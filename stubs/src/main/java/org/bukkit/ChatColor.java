package org.bukkit;

/** Stand-in for Bukkit's ChatColor: the colours the plug-in uses, as Minecraft's section-sign codes. */
public enum ChatColor {
    GREEN('a'), RED('c'), YELLOW('e'), WHITE('f'), GRAY('7');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
