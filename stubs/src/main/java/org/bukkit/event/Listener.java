/* Stand-in for Paper's API: a class of event handlers. */
package org.bukkit.event;

public interface Listener {
}
