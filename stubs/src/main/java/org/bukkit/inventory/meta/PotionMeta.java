/* Stand-in for Paper's API: a potion's meta. */
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionType;

public class PotionMeta extends ItemMeta {
    public PotionType getBasePotionType() { return basePotionType; }

    public void setBasePotionType(PotionType type) { basePotionType = type; }
}
