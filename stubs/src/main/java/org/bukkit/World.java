/* Stand-in for Paper's API: a world and its entities. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public List<Entity> getEntities() { return entities; }

    /** Drops a copy taken at once. */
    public Item dropItem(Location location, ItemStack item) { return new Item(location, item.clone()); }
}
