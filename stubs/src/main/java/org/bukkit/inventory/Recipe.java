/* Stand-in for Paper's API: a recipe. */
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
