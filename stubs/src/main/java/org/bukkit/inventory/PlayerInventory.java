/* Stand-in for Paper's API: 36 slots, the first in the main hand, then the off hand. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    public static final int OFF_HAND = 36;

    public PlayerInventory() { super(37); }

    public ItemStack getItemInMainHand() { return hand(0); }

    public ItemStack getItemInOffHand() { return hand(OFF_HAND); }

    /** The slot's own stack, or AIR. */
    private ItemStack hand(int index) {
        ItemStack item = getItem(index);
        return item == null ? new ItemStack(Material.AIR) : item;
    }
}
