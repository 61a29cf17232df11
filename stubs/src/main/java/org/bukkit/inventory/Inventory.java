/* Stand-in for Paper's API: slots of stacks; a stack of amount zero leaves its slot. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] slots;

    public Inventory(int size) { slots = new ItemStack[size]; }

    public ItemStack getItem(int index) {
        if (slots[index] != null && slots[index].getAmount() <= 0) slots[index] = null;
        return slots[index];
    }

    public void setItem(int index, ItemStack item) { slots[index] = item; }

    /** The slots' own stacks. */
    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[slots.length];
        for (int i = 0; i < slots.length; i++) contents[i] = getItem(i);
        return contents;
    }

    /** Stores a copy in the first empty slot. */
    public void addItem(ItemStack item) {
        // Never merges into like stacks; a full inventory drops the item.
        for (int i = 0; i < slots.length; i++) {
            if (getItem(i) == null) {
                slots[i] = item.clone();
                return;
            }
        }
    }

    public void remove(Material type) {
        for (int i = 0; i < slots.length; i++) {
            if (getItem(i) != null && slots[i].getType() == type) slots[i] = null;
        }
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (item.equals(getItem(i))) slots[i] = null;
        }
    }
}
