/* Stand-in for Paper's API: the game modes named here. */
package org.bukkit;

/**
 * Bukkit also has ADVENTURE and SPECTATOR; this enum lacks them.
 */
public enum GameMode { SURVIVAL, CREATIVE }
