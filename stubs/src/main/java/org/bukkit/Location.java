/* Stand-in for Paper's API: a place in a world. */
package org.bukkit;

/**
 * No yaw or pitch, which Bukkit's Location carries.
 */
public record Location(World world, double x, double y, double z) {
    public World getWorld() { return world; }
}
