/* Stand-in for Paper's API: the enchantments named here, with their maximum levels. */
package org.bukkit.enchantments;

public enum Enchantment {
    MENDING(1), PROTECTION(4), SHARPNESS(5), UNBREAKING(3);

    private final int maxLevel;

    Enchantment(int maxLevel) { this.maxLevel = maxLevel; }

    public int getMaxLevel() { return maxLevel; }

    public static Enchantment getByName(String name) {
        for (Enchantment enchantment : values()) {
            if (enchantment.name().equalsIgnoreCase(name)) return enchantment;
        }
        return null;
    }
}
