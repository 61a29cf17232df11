/*
 * Checks each item a player picks up against the configured rules. The stack first goes through
 * Utils.enforceEnchantRules. Disabled materials are then refused, and for limited materials the
 * amounts already in the inventory are summed so only the remaining room is taken. Potions are
 * checked afterwards by base type: disabled types are refused, and limited types are refused once
 * the inventory holds the maximum number of matching stacks. Creative players skip every check
 * when the bypass setting is on.
 */
package brimevan.smpCore.Listeners;

import brimevan.smpCore.Utils.Config;
import brimevan.smpCore.Utils.Utils;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;

public class EntityPickupListener implements Listener {
    @EventHandler
    public void onPickUp(EntityPickupItemEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (player.getGameMode().equals(GameMode.CREATIVE) && Config.getBoolean("settings.bypass-restrictions-in-creative-mode", true)) {
                return;
            }

            Item item = event.getItem();
            // The checks below read the stack returned by enforceEnchantRules.
            ItemStack itemStack = Utils.enforceEnchantRules(item.getItemStack(), item.getItemStack().getEnchantments());
            Material material = itemStack.getType();
            Location location = player.getLocation();
            Inventory inventory = player.getInventory();

            if (Utils.disabledItem.contains(material)) {
                event.setCancelled(true);
            } else if (Utils.itemLimits.containsKey(material)) {
                // getContents below does not count the cursor, so a matching stack held there is
                // dropped at the player's location before counting.
                ItemStack cursor = player.getItemOnCursor();
                if (cursor.getType().equals(material)) {
                    location.getWorld().dropItem(location, cursor);
                    player.setItemOnCursor(new ItemStack(Material.AIR));
                }

                // amount is saved before the stack is changed below, so it keeps the size of the
                // ground stack.
                int amount = itemStack.getAmount();
                int total = 0;
                int max = Utils.itemLimits.get(material);

                for (ItemStack content : inventory.getContents()) {
                    if (content != null && content.getType() == material) {
                        total += content.getAmount();
                    }
                }

                if (total >= max) {
                    event.setCancelled(true);
                } else {
                    // With a limit of 4, 1 already held and 5 on the ground, canTake is 3: the
                    // pickup is cancelled, 3 go into the inventory and 2 stay on the ground. If
                    // the stack fits, the normal pickup goes ahead.
                    int canTake = max - total;
                    if (amount > canTake) {
                        event.setCancelled(true);

                        // Take only up to the limit and leave the rest on the ground
                        itemStack.setAmount(canTake);
                        inventory.addItem(itemStack);
                        itemStack.setAmount(amount - canTake);
                        item.setItemStack(itemStack);
                    }
                }
            }

            // This runs even when the item checks above already cancelled the event.
            if (itemStack.getItemMeta() instanceof PotionMeta potionMeta) {
                PotionType potionType = potionMeta.getBasePotionType();

                if (Utils.disabledPotions.contains(potionType)) {
                    // A disabled potion is removed from the inventory and not picked up.
                    inventory.remove(itemStack);
                    event.setCancelled(true);
                } else if (Utils.potionLimits.containsKey(potionType)) {
                    ItemStack cursor = player.getItemOnCursor();
                    if (cursor.getType().equals(material)) {
                        location.getWorld().dropItem(location, cursor);
                        player.setItemOnCursor(new ItemStack(Material.AIR));
                    }

                    // Each matching stack counts as one, whatever its size, unlike the item limit,
                    // which sums amounts.
                    int total = 0;
                    int max = Utils.potionLimits.get(potionType);

                    for (ItemStack content : inventory.getContents()) {
                        if (content != null && content.getItemMeta() instanceof PotionMeta contentMeta) {
                            PotionType contentType = contentMeta.getBasePotionType();
                            // Stacks whose base type is null are never counted.
                            if (contentType != null && contentType.equals(potionType)) total++;
                        }
                    }

                    // With a limit of 2 and two matching potion stacks already held, total is 2
                    // and the pickup is refused.
                    if (total >= max) {
                        event.setCancelled(true);
                    }
                }
            }
        }
    }
}
