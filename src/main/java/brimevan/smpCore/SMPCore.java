/*
 * Plugin entry point. On enable it starts bStats metrics, stores itself in a static field read
 * through getPlugin, registers the event listeners, writes the default config if none exists,
 * loads messages and restriction data through Messages and Utils, and binds the smpcore command to
 * its executor and tab completer.
 */
package brimevan.smpCore;

import brimevan.smpCore.Commands.SMPCoreCommand;
import brimevan.smpCore.Listeners.CraftItemListener;
import brimevan.smpCore.Listeners.EnchantItemListener;
import brimevan.smpCore.Listeners.EntityPickupListener;
import brimevan.smpCore.Listeners.EntityResurrectListener;
import brimevan.smpCore.Listeners.ExplosionListener;
import brimevan.smpCore.Listeners.InventoryClickListener;
import brimevan.smpCore.Listeners.PlayerChangedWorldListener;
import brimevan.smpCore.Listeners.PlayerInteractListener;
import brimevan.smpCore.Listeners.PrepareAnvilListener;
import brimevan.smpCore.Utils.Messages;
import brimevan.smpCore.Utils.Utils;

import java.util.Set;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class SMPCore extends JavaPlugin {
    /**
     * This field is set only in onEnable, so getPlugin returns null before the plugin is enabled.
     */
    private static JavaPlugin plugin;

    @Override
    public void onEnable() {
        int pluginId = 29582;
        new Metrics(this, pluginId);
        // This field is set before any listener is registered, since listeners and the reload
        // command call getPlugin when they run.
        plugin = this;

        // Set.of keeps no iteration order, so listeners are registered in no fixed order.
        Set<Listener> listeners = Set.of(
                new EnchantItemListener(),
                new ExplosionListener(),
                new InventoryClickListener(),
                new PrepareAnvilListener(),
                new EntityPickupListener(),
                new PlayerInteractListener(),
                new EntityResurrectListener(),
                new PlayerChangedWorldListener(),
                new CraftItemListener()
        );

        for (Listener listener : listeners) {
            Bukkit.getServer().getPluginManager().registerEvents(listener, this);
        }

        // saveDefaultConfig writes the bundled config only when no config file exists, so edits
        // already made are kept.
        saveDefaultConfig();
        Messages.loadMessages();
        Utils.loadEnchantLimits();
        Utils.loadDisabledEnchants();
        Utils.loadItemLimits();
        Utils.loadDisabledItems();
        Utils.loadCraftingRecipes();
        Utils.loadDisabledPotions();
        Utils.loadPotionLimits();

        // getCommand returns null when the command is not declared in plugin.yml; the command is
        // then left unbound.
        PluginCommand command = getCommand("smpcore");
        if (command != null) {
            // SMPCoreCommand has no fields, so separate instances for the executor and the tab
            // completer behave the same.
            command.setExecutor(new SMPCoreCommand());
            command.setTabCompleter(new SMPCoreCommand());
        }

        Bukkit.getConsoleSender().sendMessage(Component.text("[SMPCore] Plugin has been enabled!").color(NamedTextColor.GREEN));
    }

    public static JavaPlugin getPlugin() {
        return plugin;
    }
}
