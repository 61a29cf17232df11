/* Stand-in for Paper's API: the entity types named here. */
package org.bukkit.entity;

public enum EntityType { END_CRYSTAL, ITEM, PLAYER, TNT_MINECART }
