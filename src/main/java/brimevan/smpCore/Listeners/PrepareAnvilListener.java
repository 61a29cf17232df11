package brimevan.smpCore.Listeners;

import brimevan.smpCore.Utils.Utils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.ItemStack;

public class PrepareAnvilListener implements Listener {
    @EventHandler
    public void onPrepareAnvil(PrepareAnvilEvent event) {
        // The result gets the enchantment rules, so an anvil cannot make what the enchanting table
        // may not.
        ItemStack result = event.getResult();
        if (result != null) {
            // The returned stack becomes the result, so the player only sees the trimmed
            // enchantments.
            event.setResult(Utils.enforceEnchantRules(result, result.getEnchantments()));
        }
    }
}
