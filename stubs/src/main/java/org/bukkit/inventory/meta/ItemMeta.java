/* Stand-in for Paper's API: an item's enchantments and a potion's base type. */
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.potion.PotionType;

public class ItemMeta implements Cloneable {
    PotionType basePotionType;
    private Map<Enchantment, Integer> enchants = new HashMap<>();

    /**
     * Gives a mutable copy, where Bukkit gives an immutable one, so a write that works here throws
     * there.
     */
    public Map<Enchantment, Integer> getEnchants() { return new HashMap<>(enchants); }

    /** Unless ignoreLevelRestriction, only levels 1 to the maximum are added. */
    public boolean addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) {
        if (!ignoreLevelRestriction && (level < 1 || level > enchant.getMaxLevel())) return false;
        return !Objects.equals(enchants.put(enchant, level), level);
    }

    public boolean removeEnchant(Enchantment enchant) { return enchants.remove(enchant) != null; }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = new HashMap<>(enchants);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta meta && enchants.equals(meta.enchants) && basePotionType == meta.basePotionType;
    }

    @Override
    public int hashCode() { return enchants.hashCode(); }
}
