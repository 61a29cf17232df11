/*
 * Enforces item rules on crafting: disabled items cannot be crafted, limited items get a delayed
 * limit check, and the one-mace rule lets only one mace be crafted on the server. The crafted flag
 * lives in the config file, is set on the first allowed mace craft, and cancels every later mace
 * craft. Players in creative mode skip all of this when the bypass setting is on, which it is by
 * default.
 */
package brimevan.smpCore.Listeners;

import brimevan.smpCore.SMPCore;
import brimevan.smpCore.Utils.Config;
import brimevan.smpCore.Utils.Messages;
import brimevan.smpCore.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;

public class CraftItemListener implements Listener {
    @EventHandler
    public void onCraft(CraftItemEvent event) {
        ItemStack item = event.getRecipe().getResult();
        Material material = item.getType();
        Player player = (Player) event.getWhoClicked();

        if (player.getGameMode().equals(GameMode.CREATIVE) && Config.getBoolean("settings.bypass-restrictions-in-creative-mode", true)) {
            return;
        }

        if (Utils.disabledItem.contains(material)) {
            // A disabled item is never crafted, so the one-mace rule below does not run.
            event.setCancelled(true);
            return;
        } else if (Utils.itemLimits.containsKey(material)) {
            // The check runs one tick later, after the craft event has finished, so it sees the
            // state left by the craft.
            Bukkit.getScheduler().runTaskLater(SMPCore.getPlugin(), () -> Utils.enforceItemRules(item, player), 1L);
        }

        // Limited items also reach this check, because only the disabled branch returns early.
        if (material == Material.MACE && Config.getBoolean("settings.one-mace.enable", false)) {
            if (Config.getBoolean("settings.one-mace.crafted", false)) {
                player.sendMessage(Messages.getString("messages.already-crafted", "%prefix%§7The only mace has already been crafted."));
                event.setCancelled(true);
            } else {
                // Shift-click can craft several at once, so while the mace is uncrafted only a
                // normal single click may craft it.
                if (event.isShiftClick()) {
                    event.setCancelled(true);
                    return;
                }

                // The crafted flag is saved to the file, so a reload or a restart keeps it.
                SMPCore.getPlugin().getConfig().set("settings.one-mace.crafted", true);
                SMPCore.getPlugin().saveConfig();
                String message = Messages.getString("messages.crafted", "%prefix%§7The only mace has been crafted by %player%");
                String title = Messages.getString("messages.title", "§c§lMace Crafted");
                String subtitle = Messages.getString("messages.subtitle", "§7%player% crafted the Mace");
                // The configured name must match a Sound constant exactly, because valueOf throws
                // IllegalArgumentException for any other name.
                Sound sound = Sound.valueOf(Config.getString("settings.one-mace.craft-sound", "UI_TOAST_CHALLENGE_COMPLETE"));

                // Each %player% placeholder in message, title and subtitle becomes the crafter's
                // name.
                message = message.replace("%player%", player.getName());
                title = title.replace("%player%", player.getName());
                subtitle = subtitle.replace("%player%", player.getName());

                // Every online player, the crafter included, gets the chat message, the title and
                // the sound.
                for (Player p : Bukkit.getOnlinePlayers()) {
                    p.sendMessage(message);
                    p.sendTitle(title, subtitle);
                    p.playSound(p, sound, 1f, 1f);
                }
            }
        }
    }
}
