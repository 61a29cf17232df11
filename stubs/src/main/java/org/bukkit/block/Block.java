/* Stand-in for Paper's API: a block. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final Location location;
    private Material type;

    public Block(Location location, Material type) {
        this.location = location;
        this.type = type;
    }

    public World getWorld() { return location.getWorld(); }

    public Material getType() { return type; }

    /**
     * Drops one item of the block's own type, unlike Paper, which drops what the block's loot
     * gives.
     */
    public boolean breakNaturally() {
        getWorld().dropItem(location, new ItemStack(type));
        type = Material.AIR;
        return true;
    }
}
