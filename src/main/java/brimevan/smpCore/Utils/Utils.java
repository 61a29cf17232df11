/*
 * Holds the server's gameplay restrictions as static state: per-world explosion toggles,
 * enchantment bans and level caps, item and potion bans and carry limits, and custom crafting
 * recipes. Each load method clears its collection and refills it from config, logging each name it
 * resolves or can't, so it can be rerun on reload. The enforce methods read those public
 * collections to strip enchantments, remove banned stacks or drop excess ones at the player's
 * feet. A load must run before its matching enforce, or the enforce sees empty collections and
 * changes nothing.
 */
package brimevan.smpCore.Utils;

import brimevan.smpCore.SMPCore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;

public class Utils
{
    /**
     * The key is built from the world name, so a world named arena reads
     * worlds.arena.disable-end-crystals, and a world with no entry gives false; the three checks
     * below follow the same pattern.
     */
    public static boolean isCrystalDisabledInWorld(final String world)
    {
        return Config.getBoolean("worlds." + world + ".disable-end-crystals", false);
    }

    public static boolean isCartDisabledInWorld(final String world)
    {
        return Config.getBoolean("worlds." + world + ".disable-tnt-carts", false);
    }

    public static boolean isRespawnAnchorDisabledInWorld(final String world)
    {
        return Config.getBoolean("worlds." + world + ".disable-respawn-anchors", false);
    }

    public static boolean isBedDisabledInWorld(final String world)
    {
        return Config.getBoolean("worlds." + world + ".disable-bed-explosions", false);
    }

    /**
     * Filled by loadEnchantLimits and read by enforceEnchantRules; it is public and mutable, so
     * other code can also change it between loads.
     */
    public static HashMap<Enchantment, Integer> enchantLimits = new HashMap<>();
    /**
     * enforceEnchantRules checks this set before the limits, so an enchantment listed in both is
     * removed rather than capped.
     */
    public static Set<Enchantment> disabledEnchants = new HashSet<>();

    /**
     * The map is cleared first, so after every load it holds exactly the limits in config, and
     * none while the feature is disabled.
     */
    public static void loadEnchantLimits()
    {
        enchantLimits.clear();
        if (!Config.getBoolean("enchants.enchant-level-limits.enable", false)) {
            return;
        }

        // Keys are enchantment names resolved by Enchantment.getByName, and each value is the
        // highest level allowed for that enchantment.
        final ConfigurationSection enchantLimitsConfig = Config.getConfigurationSection("enchants.enchant-level-limits.limits");
        for (final String enchantName : enchantLimitsConfig.getKeys(false))
        {
            // An unknown name gives null, which is reported on the console and skipped so the rest
            // of the section still loads.
            final Enchantment enchantment = Enchantment.getByName(enchantName);
            if (enchantment == null)
            {
                Bukkit.getConsoleSender().sendMessage(Component.text("[SMPCore] Couldn't load enchantment limit: " + enchantName).color(NamedTextColor.RED));
                continue;
            }
            // Bukkit's getInt returns 0 when the value isn't a number.
            enchantLimits.put(enchantment, enchantLimitsConfig.getInt(enchantName));
            Bukkit.getConsoleSender().sendMessage(Component.text("[SMPCore] Enchantment limit loaded successfully: " + enchantName).color(NamedTextColor.GREEN));
        }
    }

    /**
     * Same clearing rule as the limits: the set holds exactly the names in config.
     */
    public static void loadDisabledEnchants()
    {
        disabledEnchants.clear();
        if (!Config.getBoolean("enchants.disabled-enchants.enable", false)) {
            return;
        }

        // A missing list reads as empty, so with the feature enabled but no list nothing is
        // disabled.
        final List<String> disabledEnchantsConfig = Config.getStringList("enchants.disabled-enchants.enchants");
        for (final String enchant : disabledEnchantsConfig)
        {
            final Enchantment enchantment = Enchantment.getByName(enchant);
            if (enchantment == null)
            {
                Bukkit.getConsoleSender().sendMessage(Component.text("[SMPCore] Couldn't load disabled enchantment: " + enchant).color(NamedTextColor.RED));
                continue;
            }
            disabledEnchants.add(enchantment);
            Bukkit.getConsoleSender().sendMessage(Component.text("[SMPCore] Disabled enchantment loaded successfully: " + enchant).color(NamedTextColor.GREEN));
        }
    }

    /**
     * Applies bans and caps to the enchantments named in enchants, not to those already on the
     * meta, and returns the same item after writing the edited meta back. With a cap of 3, level 5
     * is removed and re-added at 3, while level 3 or lower is left as it is.
     */
    public static ItemStack enforceEnchantRules(ItemStack item, final Map<Enchantment, Integer> enchants)
    {
        // getItemMeta hands back a copy, so the setItemMeta call at the end is what makes these
        // edits reach the item.
        final ItemMeta meta = item.getItemMeta();
        for(final Enchantment enchant : enchants.keySet())
        {
            if(disabledEnchants.contains(enchant))
            {
                meta.removeEnchant(enchant);
            }
            else if(enchantLimits.containsKey(enchant))
            {
                final int lvlLimit = enchantLimits.get(enchant);
                if (lvlLimit >= enchants.get(enchant)) continue;
                meta.removeEnchant(enchant);
                // Passing false keeps the enchantment's normal level restriction in force when the
                // capped level is added.
                meta.addEnchant(enchant, lvlLimit, false);
            }
        }
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Material-keyed counterparts of the enchantment collections, filled by loadItemLimits and
     * loadDisabledItems and read by enforceItemRules.
     */
    public static HashMap<Material, Integer> itemLimits = new HashMap<>();
    public static Set<Material> disabledItem = new HashSet<>();

    public static void loadItemLimits()
    {
        itemLimits.clear();
        if (!Config.getBoolean("items.item-amount-limits.enable", false)) {
            return;
        }

        final ConfigurationSection itemLimitsConfig = Config.getConfigurationSection("items.item-amount-limits.limits");
        for (final String itemName : itemLimitsConfig.getKeys(false))
        {
            // Material.getMaterial needs the exact enum name, such as DIAMOND; any other spelling
            // gives null and is logged and skipped.
            final Material item = Material.getMaterial(itemName);
            if (item == null)
            {
                Bukkit.getConsoleSender().sendMessage(Component.text("[SMPCore] Couldn't load item limit: " + itemName).color(NamedTextColor.RED));
                continue;
            }
            itemLimits.put(item, itemLimitsConfig.getInt(itemName));
            Bukkit.getConsoleSender().sendMessage(Component.text("[SMPCore] Item limit loaded successfully: " + itemName).color(NamedTextColor.GREEN));
        }
    }

    public static void loadDisabledItems()
    {
        disabledItem.clear();
        if (!Config.getBoolean("items.disabled-items.enable", false)) {
            return;
        }

        final List<String> disabledItemsConfig = Config.getStringList("items.disabled-items.items");
        for (final String itemName : disabledItemsConfig)
        {
            final Material item = Material.getMaterial(itemName);
            if (item == null)
            {
                Bukkit.getConsoleSender().sendMessage(Component.text("[SMPCore] Couldn't load disabled item: " + itemName).color(NamedTextColor.RED));
                continue;
            }
            disabledItem.add(item);
            Bukkit.getConsoleSender().sendMessage(Component.text("[SMPCore] Disabled item loaded successfully: " + itemName).color(NamedTextColor.GREEN));
        }
    }

    /**
     * Only the material of item matters: the rule then applies to every stack of that material in
     * the player's inventory.
     */
    public static void enforceItemRules(final ItemStack item, final Player player)
    {
        final Material itemType = item.getType();
        final Inventory playerInv = player.getInventory();

        if (disabledItem.contains(itemType)) {
            // Removes every stack of this material, not only the one that triggered the check.
            playerInv.remove(itemType);
        } else if (itemLimits.containsKey(itemType)) {
            // Taken once, so every excess drop lands at the player's position.
            final Location location = player.getLocation();
            final int amountLimit = itemLimits.get(itemType);
            int itemCount = 0;

            // Sums item amounts, not stacks.
            for (final ItemStack i : playerInv.getContents())
                if (i != null && i.getType().equals(itemType))
                    itemCount += i.getAmount();

            if (itemCount > amountLimit) {
                // With a limit of 64 and stacks of 64 and 32, the count is 96 and 32 must go; the
                // first stack holds more than 32, so the partial branch below drops 32 and leaves
                // 32 in that slot.
                int remainingAmount = itemCount - amountLimit;
                for (final ItemStack i : playerInv.getContents()) {
                    // Once remainingAmount reaches zero, the remaining slots are skipped.
                    if (i == null || i.getType() != itemType || remainingAmount <= 0) continue;
                    final int amount = i.getAmount();
                    if (amount <= remainingAmount) {
                        remainingAmount -= amount;
                        // The stack is dropped while it still holds its amount and only then set
                        // to zero, so the drop gets the whole stack.
                        location.getWorld().dropItem(location, i);
                        i.setAmount(0);
                        continue;
                    }
                    // A partial drop clones this slot's stack, so it carries the slot's own meta.
                    final ItemStack dropItem = i.clone();
                    dropItem.setAmount(remainingAmount);
                    location.getWorld().dropItem(location, dropItem);
                    i.setAmount(amount - remainingAmount);
                    remainingAmount = 0;
                }
            }
        }
    }

    /**
     * PotionType-keyed counterparts, filled by the two potion loaders and read by
     * enforcePotionRules.
     */
    public static HashMap<PotionType, Integer> potionLimits = new HashMap<>();
    public static Set<PotionType> disabledPotions = new HashSet<>();

    /**
     * PotionType.valueOf throws on an unknown name, so that name is logged and skipped, as in the
     * item and enchantment loaders.
     */
    public static void loadPotionLimits()
    {
        potionLimits.clear();
        if (!Config.getBoolean("potions.potion-amount-limits.enable", false)) {
            return;
        }

        // Keys must be exact PotionType constant names, since valueOf is case-sensitive.
        final ConfigurationSection potionLimitsConfig = Config.getConfigurationSection("potions.potion-amount-limits.limits");
        for (final String potionName : potionLimitsConfig.getKeys(false))
        {
            final PotionType potionType;
            try {
                potionType = PotionType.valueOf(potionName);
            } catch (IllegalArgumentException e) {
                Bukkit.getConsoleSender().sendMessage(Component.text("[SMPCore] Couldn't load potion limit: " + potionName).color(NamedTextColor.RED));
                continue;
            }
            potionLimits.put(potionType, potionLimitsConfig.getInt(potionName));
            Bukkit.getConsoleSender().sendMessage(Component.text("[SMPCore] Potion limit loaded successfully: " + potionName).color(NamedTextColor.GREEN));
        }
    }

    /**
     * Same valueOf behaviour: an unknown name is logged and skipped.
     */
    public static void loadDisabledPotions()
    {
        disabledPotions.clear();
        if (!Config.getBoolean("potions.disabled-potions.enable", false)) {
            return;
        }

        // A missing list reads as empty, leaving no potion disabled.
        final List<String> disabledPotionsConfig = Config.getStringList("potions.disabled-potions.potions");
        for (final String potionName : disabledPotionsConfig)
        {
            final PotionType potionType;
            try {
                potionType = PotionType.valueOf(potionName);
            } catch (IllegalArgumentException e) {
                Bukkit.getConsoleSender().sendMessage(Component.text("[SMPCore] Couldn't load disabled potion: " + potionName).color(NamedTextColor.RED));
                continue;
            }
            disabledPotions.add(potionType);
            Bukkit.getConsoleSender().sendMessage(Component.text("[SMPCore] Disabled potion loaded successfully: " + potionName).color(NamedTextColor.GREEN));
        }
    }

    /**
     * Acts only on an item with PotionMeta; its base potion type chooses which rule applies.
     */
    public static void enforcePotionRules(final ItemStack item, final Player player) {
        if (!(item.getItemMeta() instanceof PotionMeta potionMeta)) return;
        final PotionType potionType = potionMeta.getBasePotionType();
        final Inventory playerInventory = player.getInventory();

        if (disabledPotions.contains(potionType)) {
            // This removes by the given stack, whereas the item rule removes by material.
            playerInventory.remove(item);
        } else if (potionLimits.containsKey(potionType)) {
            final Location location = player.getLocation();
            final int amountLimit = potionLimits.get(potionType);
            int itemCount = 0;

            // Counts slots, not items, unlike enforceItemRules: two matching slots holding 3 and 1
            // potions count as 2.
            for (final ItemStack playerItem : playerInventory.getContents()) {
                if (playerItem != null && playerItem.getItemMeta() instanceof PotionMeta playerPotion) {
                    final PotionType playerPotionType = playerPotion.getBasePotionType();
                    if (playerPotionType != null && playerPotionType.equals(potionType)) {
                        ++itemCount;
                    }
                }
            }

            if (itemCount > amountLimit) {
                // With a limit of 2 and four matching slots, the excess is 2, so the first two
                // matching slots in inventory order are dropped whole.
                int remainingAmount = itemCount - amountLimit;
                for (final ItemStack playerItem : playerInventory.getContents()) {
                    if (playerItem == null || !(playerItem.getItemMeta() instanceof PotionMeta playerPotion)) continue;
                    final PotionType playerPotionType = playerPotion.getBasePotionType();
                    if (playerPotionType == null || !playerPotionType.equals(potionType) || remainingAmount <= 0) continue;
                    // Each excess slot drops its own stack, and then that slot is emptied.
                    location.getWorld().dropItem(location, playerItem);
                    playerItem.setAmount(0);
                    --remainingAmount;
                }
            }
        }
    }

    /**
     * Re-registers the plugin's three shaped recipes from config and can be called again on
     * reload.
     */
    public static void loadCraftingRecipes()
    {
        final NamespacedKey eGapKey = new NamespacedKey(SMPCore.getPlugin(), "e_gap");
        final NamespacedKey easyGapKey = new NamespacedKey(SMPCore.getPlugin(), "easy_gap");
        final NamespacedKey easyAnvilKey = new NamespacedKey(SMPCore.getPlugin(), "easy_anvil");

        // Removing the plugin's own keys first means each call starts from none, so a recipe
        // switched off disappears and an enabled one isn't added twice under the same key.
        Bukkit.removeRecipe(eGapKey);
        Bukkit.removeRecipe(easyGapKey);
        Bukkit.removeRecipe(easyAnvilKey);

        // With the master switch off, none of the three custom recipes stays registered.
        if (!Config.getBoolean("crafting.enable", false)) return;

        if (Config.getBoolean("crafting.enchanted-golden-apple", false)) {
            final ShapedRecipe eGap = new ShapedRecipe(eGapKey, new ItemStack(Material.ENCHANTED_GOLDEN_APPLE));
            // Eight gold blocks surround one apple.
            eGap.shape("GGG", "GAG", "GGG");
            eGap.setIngredient('G', Material.GOLD_BLOCK);
            eGap.setIngredient('A', Material.APPLE);
            Bukkit.addRecipe(eGap);
        }

        if (Config.getBoolean("crafting.easy-golden-apple", false)) {
            // The vanilla golden apple recipe is removed so this one, four gold ingots in a plus
            // around an apple, takes its place.
            Bukkit.removeRecipe(NamespacedKey.minecraft("golden_apple"));
            final ShapedRecipe easyGap = new ShapedRecipe(easyGapKey, new ItemStack(Material.GOLDEN_APPLE));
            easyGap.shape(" G ", "GAG", " G ");
            easyGap.setIngredient('G', Material.GOLD_INGOT);
            easyGap.setIngredient('A', Material.APPLE);
            Bukkit.addRecipe(easyGap);
        }

        if (Config.getBoolean("crafting.easy-anvil", false)) {
            // The vanilla anvil recipe is removed in favour of six iron ingots in the top and
            // bottom rows with one iron block in the centre.
            Bukkit.removeRecipe(NamespacedKey.minecraft("anvil"));
            final ShapedRecipe easyAnvil = new ShapedRecipe(easyAnvilKey, new ItemStack(Material.ANVIL));
            easyAnvil.shape("III", " B ", "III");
            easyAnvil.setIngredient('I', Material.IRON_INGOT);
            easyAnvil.setIngredient('B', Material.IRON_BLOCK);
            Bukkit.addRecipe(easyAnvil);
        }
    }

}
