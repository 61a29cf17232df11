/* Stand-in for Paper's API: a scheduled task. */
package org.bukkit.scheduler;

public interface BukkitTask {
}
