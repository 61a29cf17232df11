/* Stand-in for Paper's API: static access to the running server. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    public static CommandSender getConsoleSender() { return server.getConsoleSender(); }

    public static BukkitScheduler getScheduler() { return server.getScheduler(); }

    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

    public static boolean addRecipe(Recipe recipe) { return server.addRecipe(recipe); }

    public static boolean removeRecipe(NamespacedKey key) { return server.removeRecipe(key); }

    /**
     * A fixed name in this stub, unlike Paper, where this reports the running server's name.
     */
    public static String getName() { return "Paper stand-in"; }

    public static String getVersion() { return "1.21"; }

    public static boolean getOnlineMode() { return true; }
}
