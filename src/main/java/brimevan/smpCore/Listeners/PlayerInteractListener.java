/*
 * Applies the plugin's rules on each player interaction. Enchantment and potion rules are
 * re-applied to the items in both hands, a disabled item in either hand cancels the interaction,
 * and disabled or limited items are passed to Utils.enforceItemRules. A clicked respawn anchor or
 * bed is broken, and the interaction cancelled, in worlds where Utils marks it disabled. Creative
 * players skip everything when the bypass setting is on.
 */
package brimevan.smpCore.Listeners;

import brimevan.smpCore.Utils.Config;
import brimevan.smpCore.Utils.Utils;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractListener implements Listener {
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Block block = event.getClickedBlock();
        Player player = event.getPlayer();

        if (player.getGameMode().equals(GameMode.CREATIVE) && Config.getBoolean("settings.bypass-restrictions-in-creative-mode", true)) {
            return;
        }

        ItemStack itemInHand = player.getInventory().getItemInMainHand();
        ItemStack itemInOffHand = player.getInventory().getItemInOffHand();

        // Both hands are checked because either can be used in an interaction; the return values
        // are not used here.
        Utils.enforceEnchantRules(itemInHand, itemInHand.getEnchantments());
        Utils.enforceEnchantRules(itemInOffHand, itemInOffHand.getEnchantments());
        Utils.enforcePotionRules(itemInHand, player);
        Utils.enforcePotionRules(itemInOffHand, player);

        // A disabled item in either hand cancels the whole interaction.
        if (Utils.disabledItem.contains(itemInHand.getType())) {
            event.setCancelled(true);
            Utils.enforceItemRules(itemInHand, player);
        }

        if (Utils.disabledItem.contains(itemInOffHand.getType())) {
            event.setCancelled(true);
            Utils.enforceItemRules(itemInOffHand, player);
        }

        // Limited items go through enforceItemRules on each interaction, whether or not a block
        // was clicked.
        if (Utils.itemLimits.containsKey(itemInHand.getType())) {
            Utils.enforceItemRules(itemInHand, player);
        }

        if (Utils.itemLimits.containsKey(itemInOffHand.getType())) {
            Utils.enforceItemRules(itemInOffHand, player);
        }

        // getClickedBlock is null when no block was clicked, such as a click in the air, so the
        // block checks are skipped.
        if (block != null) {
            String world = block.getWorld().getName();
            Material material = block.getType();

            if (material == Material.RESPAWN_ANCHOR && Utils.isRespawnAnchorDisabledInWorld(world)) {
                // The anchor is broken with its normal drops, and the interaction that would have
                // used it is cancelled.
                block.breakNaturally();
                event.setCancelled(true);
            }

            // Any material whose name ends in _BED matches, so beds of every colour are covered.
            if (material.toString().endsWith("_BED") && Utils.isBedDisabledInWorld(world)) {
                block.breakNaturally();
                event.setCancelled(true);
            }
        }
    }
}
