/* Stand-in for Paper's API: a player about to be teleported. */
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerTeleportEvent extends Event {
    private final Player player;
    private final Location to;

    public PlayerTeleportEvent(Player player, Location to) {
        this.player = player;
        this.to = to;
    }

    public Player getPlayer() { return player; }

    public Location getTo() { return to; }
}
