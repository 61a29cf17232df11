/* Stand-in for Paper's API: an entity about to be saved by a totem. */
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityResurrectEvent extends Event {
}
