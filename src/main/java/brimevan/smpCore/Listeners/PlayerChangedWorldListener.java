/*
 * Keeps players out of the end and the nether while they are disabled, by cancelling any
 * PlayerTeleportEvent whose destination world has the configured name. Creative players pass when
 * the bypass setting is on.
 */
package brimevan.smpCore.Listeners;

import brimevan.smpCore.Utils.Config;
import brimevan.smpCore.Utils.Messages;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerChangedWorldListener implements Listener {
    @EventHandler
    public void onWorldChange(PlayerTeleportEvent event) {
        Player player = event.getPlayer();
        if (player.getGameMode().equals(GameMode.CREATIVE) && Config.getBoolean("settings.bypass-restrictions-in-creative-mode", true)) {
            return;
        }
        // The destination world decides the outcome, not the world the player leaves.
        String name = event.getTo().getWorld().getName();

        // Names are compared ignoring case, the end is checked before the nether, and both disable
        // settings default to false, so nothing is blocked unless the config enables it.
        if (name.equalsIgnoreCase(Config.getString("settings.end-name", "world_the_end")) && Config.getBoolean("settings.disable-end", false)) {
            player.sendMessage(Messages.getString("messages.end-disabled", "%prefix%§7You can't enter the end dimension yet."));
            event.setCancelled(true);
        } else if (name.equalsIgnoreCase(Config.getString("settings.nether-name", "world_nether")) && Config.getBoolean("settings.disable-nether", false)) {
            player.sendMessage(Messages.getString("messages.nether-disabled", "%prefix%§7You can't enter the nether dimension yet."));
            event.setCancelled(true);
        }
    }
}
