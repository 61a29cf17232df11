/* Stand-in for Paper's API: an item stack lying in the world. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private ItemStack itemStack;

    public Item(Location location, ItemStack itemStack) {
        super(location, EntityType.ITEM);
        this.itemStack = itemStack;
    }

    /** The lying stack itself, not a copy. */
    public ItemStack getItemStack() { return itemStack; }

    public void setItemStack(ItemStack itemStack) { this.itemStack = itemStack.clone(); }
}
