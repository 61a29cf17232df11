/* Stand-in for Paper's API: an item enchanted at a table. */
package org.bukkit.event.enchantment;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Event;

public class EnchantItemEvent extends Event {
    private final Map<Enchantment, Integer> enchantsToAdd;

    public EnchantItemEvent(Map<Enchantment, Integer> enchantsToAdd) { this.enchantsToAdd = enchantsToAdd; }

    public Map<Enchantment, Integer> getEnchantsToAdd() { return enchantsToAdd; }
}
