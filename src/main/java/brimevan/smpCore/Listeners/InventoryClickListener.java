package brimevan.smpCore.Listeners;

import brimevan.smpCore.SMPCore;
import brimevan.smpCore.Utils.Config;
import brimevan.smpCore.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;

public class InventoryClickListener implements Listener {
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        // A missing setting counts as true, so creative players skip every check unless the config
        // turns the bypass off.
        if (player.getGameMode().equals(GameMode.CREATIVE) && Config.getBoolean("settings.bypass-restrictions-in-creative-mode", true)) {
            return;
        }

        // The clicked slot's item and the cursor's are checked as PlayerInteractListener checks
        // both hands.
        for (ItemStack item : new ItemStack[]{event.getCurrentItem(), event.getCursor()}) {
            if (item == null || item.getType() == Material.AIR) continue;
            // Runs ahead of the disabled check, so even a disabled item's enchantments are
            // trimmed.
            Utils.enforceEnchantRules(item, item.getEnchantments());

            if (Utils.disabledItem.contains(item.getType())) {
                event.setCancelled(true);
                Utils.enforceItemRules(item, player);
                // The cancelled click needs no limit or potion check.
                continue;
            }

            // Limits are counted one tick later, once the click has moved the stack; the copy
            // keeps its type and meta even if the moved stack is emptied.
            ItemStack copy = item.clone();
            // A type with an item limit never gets the potion rules, whatever its meta.
            if (Utils.itemLimits.containsKey(item.getType())) {
                Bukkit.getScheduler().runTaskLater(SMPCore.getPlugin(), () -> Utils.enforceItemRules(copy, player), 1L);
            } else if (item.getItemMeta() instanceof PotionMeta) {
                Bukkit.getScheduler().runTaskLater(SMPCore.getPlugin(), () -> Utils.enforcePotionRules(copy, player), 1L);
            }
        }
    }
}
