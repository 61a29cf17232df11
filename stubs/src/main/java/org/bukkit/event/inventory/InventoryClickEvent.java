/* Stand-in for Paper's API: a player's click on an inventory slot. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Holds only the clicker, the clicked stack and the shift flag, with no slot or click type.
 */
public class InventoryClickEvent extends Event {
    private final Player whoClicked;
    private final ItemStack currentItem;
    private final boolean shiftClick;

    public InventoryClickEvent(Player whoClicked, ItemStack currentItem, boolean shiftClick) {
        this.whoClicked = whoClicked;
        this.currentItem = currentItem;
        this.shiftClick = shiftClick;
    }

    public Player getWhoClicked() { return whoClicked; }

    public ItemStack getCurrentItem() { return currentItem; }

    public ItemStack getCursor() { return whoClicked.getItemOnCursor(); }

    public boolean isShiftClick() { return shiftClick; }
}
