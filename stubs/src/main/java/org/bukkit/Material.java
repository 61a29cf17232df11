/* Stand-in for Paper's API: the materials named here. */
package org.bukkit;

/**
 * Only these constants exist, so getMaterial gives null for any other real material.
 */
public enum Material {
    AIR, ANVIL, APPLE, DIAMOND_SWORD, END_CRYSTAL, ENCHANTED_GOLDEN_APPLE, ENDER_PEARL, GOLD_BLOCK, GOLD_INGOT,
    GOLDEN_APPLE, IRON_BLOCK, IRON_INGOT, MACE, POTION, RED_BED, RESPAWN_ANCHOR, TNT_MINECART, TOTEM_OF_UNDYING;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
