/* Stand-in for Paper's API: a click that takes a recipe's result. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends InventoryClickEvent {
    private final Recipe recipe;

    public CraftItemEvent(Recipe recipe, Player whoClicked, boolean shiftClick) {
        super(whoClicked, recipe.getResult(), shiftClick);
        this.recipe = recipe;
    }

    public Recipe getRecipe() { return recipe; }
}
