/* Stand-in for Paper's API: the potion types named here. */
package org.bukkit.potion;

public enum PotionType { STRENGTH, SWIFTNESS }
