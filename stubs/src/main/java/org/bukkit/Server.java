/* Stand-in for Paper's server: loads plug-ins, holds players, recipes and tasks, runs console commands. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server {
    /** Every line the console was sent. */
    public final List<String> consoleLog = new ArrayList<>();
    private final CommandSender console = message -> {
        consoleLog.add(message);
        System.out.println(message);
    };
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final Map<NamespacedKey, Recipe> recipes = new HashMap<>();
    private final List<Map.Entry<Long, Runnable>> tasks = new CopyOnWriteArrayList<>();
    private long currentTick;
    private final BukkitScheduler scheduler = new BukkitScheduler() {
        @Override
        public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskLater(plugin, task, 1); }

        @Override
        public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
            tasks.add(Map.entry(currentTick + Math.max(1, delay), task));
            return new BukkitTask() { };
        }
    };

    public Server() {
        Bukkit.server = this;
        // Only these two vanilla recipes exist here; any other vanilla key gives null from
        // getRecipe, unlike Paper.
        addRecipe(new ShapedRecipe(NamespacedKey.minecraft("golden_apple"), new ItemStack(Material.GOLDEN_APPLE))
                .shape("GGG", "GAG", "GGG").setIngredient('G', Material.GOLD_INGOT).setIngredient('A', Material.APPLE));
        addRecipe(new ShapedRecipe(NamespacedKey.minecraft("anvil"), new ItemStack(Material.ANVIL))
                .shape("BBB", " I ", "III").setIngredient('B', Material.IRON_BLOCK).setIngredient('I', Material.IRON_INGOT));
    }

    public CommandSender getConsoleSender() { return console; }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public Collection<Player> getOnlinePlayers() { return players; }

    /**
     * Accepts only ShapedRecipe, as others fail the cast, whereas Paper takes any recipe type.
     */
    public boolean addRecipe(Recipe recipe) { return recipes.putIfAbsent(((ShapedRecipe) recipe).getKey(), recipe) == null; }

    public boolean removeRecipe(NamespacedKey key) { return recipes.remove(key) != null; }

    public Recipe getRecipe(NamespacedKey key) { return recipes.get(key); }

    /** Enables the plug-in that plugin.yml on the class loader names, with its data folder in pluginsFolder. */
    public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException, IOException {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()), loader);
        plugins.add(plugin);
        console.sendMessage("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + description.getVersion());
        plugin.setEnabled(true);
        return plugin;
    }

    /** Runs a command line, given without its slash. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        sender.sendMessage("Unknown command.");
        return false;
    }

    /** Runs the scheduled tasks that are due. */
    public void tick() {
        // Scheduled tasks run only when tick is called, not on Paper's own clock.
        currentTick++;
        List<Map.Entry<Long, Runnable>> due = tasks.stream().filter(task -> task.getKey() <= currentTick).toList();
        tasks.removeAll(due);
        due.forEach(task -> task.getValue().run());
    }

    /** Enables the jars in plugins/, then runs each console line as a command, and a tick, until "stop". */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        File pluginsFolder = new File("plugins");
        File[] jars = pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader()), pluginsFolder);
        }
        server.console.sendMessage("Done! Type \"stop\" to stop the server.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Time moves one tick per console line, unlike Paper's steady twenty ticks a second.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); server.tick()) {
            if (!line.isBlank()) server.dispatchCommand(server.console, line);
        }
        for (JavaPlugin plugin : server.plugins) plugin.setEnabled(false);
    }
}
