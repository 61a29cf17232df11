/*
 * Stops TNT minecart and end crystal explosions in worlds where Utils marks them disabled,
 * removing the entity and dropping the matching item where it stood. Every other exploding entity
 * is left alone.
 */
package brimevan.smpCore.Listeners;

import brimevan.smpCore.Utils.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.inventory.ItemStack;

public class ExplosionListener implements Listener {
    @EventHandler
    public void onExplosionPrime(ExplosionPrimeEvent event) {
        Entity entity = event.getEntity();
        String world = entity.getWorld().getName();
        Location location = entity.getLocation();

        // Only these two types are handled; primed TNT and any other entity explode normally.
        switch (event.getEntityType()) {
            case TNT_MINECART -> {
                // A cancelled explosion removes the entity and drops its item back at its
                // location.
                event.setCancelled(Utils.isCartDisabledInWorld(world));
                // When the world allows the explosion it goes ahead and the entity is kept;
                // removal and the item drop only follow a cancellation.
                if (!event.isCancelled()) return;
                entity.remove();
                location.getWorld().dropItem(location, new ItemStack(Material.TNT_MINECART));
            }
            case END_CRYSTAL -> {
                event.setCancelled(Utils.isCrystalDisabledInWorld(world));
                if (!event.isCancelled()) return;
                entity.remove();
                location.getWorld().dropItem(location, new ItemStack(Material.END_CRYSTAL));
            }
        }
    }
}
