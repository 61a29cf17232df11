/* Stand-in for Paper's API: a player, who keeps what it is sent. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
    /**
     * Each message is kept here, in order.
     */
    public final List<String> messages = new ArrayList<>();
    /** Each title with its subtitle on a second line. */
    public final List<String> titles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private ItemStack cursor = new ItemStack(Material.AIR);
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;

    public Player(String name, Location location) {
        super(location, EntityType.PLAYER);
        this.name = name;
    }

    public String getName() { return name; }

    public boolean isOp() { return op; }

    public void setOp(boolean op) { this.op = op; }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

    public PlayerInventory getInventory() { return inventory; }

    public ItemStack getItemOnCursor() { return cursor; }

    public void setItemOnCursor(ItemStack item) { cursor = item == null ? new ItemStack(Material.AIR) : item; }

    /**
     * Components reach this method as plain text, so their colors and formatting are lost.
     */
    @Override
    public void sendMessage(String message) { messages.add(message); }

    public void sendTitle(String title, String subtitle) { titles.add(title + "\n" + subtitle); }

    /**
     * Only the sound is kept, and entity, volume and pitch are ignored.
     */
    public void playSound(Entity entity, Sound sound, float volume, float pitch) { sounds.add(sound); }
}
