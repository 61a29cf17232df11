/*
 * Runs the plugin's admin command: an operator player who sends it with the single argument
 * "reload" reloads the config file, rebuilds the message and restriction data through Messages and
 * Utils, and gets a confirmation while the console logs the reload. Tab completion offers
 * "reload".
 */
package brimevan.smpCore.Commands;

import brimevan.smpCore.SMPCore;
import brimevan.smpCore.Utils.Messages;
import brimevan.smpCore.Utils.Utils;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

public class SMPCoreCommand implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String label, @NotNull @NonNull String[] args) {
        if (commandSender instanceof Player player) {
            if (!player.isOp()) {
                player.sendMessage(Messages.getString("messages.no-permission", "%prefix%§7You don't have permission."));
                return true;
            }

            // Only exactly one argument equal to "reload", ignoring case, does anything; other
            // arguments, and senders that are not players, get no reply.
            if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                // The config is reloaded first, then the loaders run in the same order onEnable
                // uses.
                SMPCore.getPlugin().reloadConfig();
                Messages.loadMessages();
                Utils.loadEnchantLimits();
                Utils.loadDisabledEnchants();
                Utils.loadItemLimits();
                Utils.loadDisabledItems();
                Utils.loadCraftingRecipes();
                Utils.loadDisabledPotions();
                Utils.loadPotionLimits();
                player.sendMessage(Messages.getString("messages.reload", "%prefix%§7Plugin successfully reloaded!"));
                Bukkit.getConsoleSender().sendMessage(Component.text("[SMPCore] Plugin has been reloaded!").color(NamedTextColor.GREEN));
                return true;
            }
        }
        // Every path returns true, so Bukkit never prints the command's usage text.
        return true;
    }

    @Override
    public @Nullable List<String> onTabComplete(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String label, @NotNull @NonNull String[] args) {
        // Offers "reload" whatever the sender or argument position.
        return List.of("reload");
    }
}
