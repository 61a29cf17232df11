/*
 * Edits the enchantments an enchanting table is about to apply: disabled enchantments are removed
 * and limited ones are lowered to their configured maximum level. No creative-mode bypass applies
 * here.
 */
package brimevan.smpCore.Listeners;

import brimevan.smpCore.Utils.Utils;

import java.util.HashSet;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;

public class EnchantItemListener implements Listener {
    @EventHandler
    public void onEnchant(EnchantItemEvent event) {
        Map<Enchantment, Integer> enchants = event.getEnchantsToAdd();
        // Iterate over a copy so entries can be removed safely
        for (Enchantment enchant : new HashSet<>(enchants.keySet())) {
            if (Utils.disabledEnchants.contains(enchant)) {
                enchants.remove(enchant);
            } else if (Utils.enchantLimits.containsKey(enchant)) {
                int max = Utils.enchantLimits.get(enchant);
                // Only levels above the limit change: with a limit of 3, Sharpness 5 becomes 3 and
                // Sharpness 2 stays 2.
                if (max < enchants.get(enchant)) {
                    enchants.put(enchant, max);
                }
            }
        }
    }
}
