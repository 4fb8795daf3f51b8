package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

/** Stand-in for Bukkit's Player: online, with potion effects; holds a permission only as op ("default: op"). */
public class Player extends CommandSender implements OfflinePlayer {
    private final Map<String, PotionEffect> effects = new LinkedHashMap<>();
    private boolean op;

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * Op alone decides, unlike Bukkit, which also checks granted permissions and defaults.
     */
    @Override
    public boolean hasPermission(String name) {
        return op;
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType().getKey().getKey(), effect);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public Player getPlayer() {
        return this;
    }
}
