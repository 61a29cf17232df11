/* Stand-in for Paper's API: an entity, in its world's entities until removed. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final Location location;
    private final EntityType type;

    public Entity(Location location, EntityType type) {
        this.location = location;
        this.type = type;
        getWorld().getEntities().add(this);
    }

    public Location getLocation() { return location; }

    public World getWorld() { return location.getWorld(); }

    public EntityType getType() { return type; }

    public void remove() { getWorld().getEntities().remove(this); }
}
