/*
 * Runs SMPCore end to end: each test writes a YAML config into a fresh plugins folder, enables the
 * plugin through Server.loadPlugin, then fires events or commands and asserts on cancellation,
 * inventory contents, dropped items, player messages and the rule tables Utils loaded. Item and
 * potion limits that the plugin counts one tick after an event show only after server.tick(), so
 * those tests tick before counting. Reload tests rewrite config.yml and run /smpcore reload as an
 * op, which shows that the new file replaces the old rules, as when an emptied ban list lifts a
 * ban.
 */
package brimevan.smpCore;

import brimevan.smpCore.Utils.Utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Enables SMPCore on the stand-in server, fires events through it and checks what a player would see. */
class SMPCoreTest {
    /**
     * Every message the plugin sends a player begins with this prefix, so assertions on
     * player.messages prepend it.
     */
    private static final String PREFIX = "§8[§6SMPCore§8] §7";
    /**
     * Flow-style YAML that caps SHARPNESS and UNBREAKING at level 3 and disables MENDING, so a
     * Sharpness 5 plus Mending item is expected back as Sharpness 3 alone.
     */
    private static final String ENCHANT_RULES = "enchants: {enchant-level-limits: {enable: true, limits: {SHARPNESS: 3, UNBREAKING: 3}},"
            + " disabled-enchants: {enable: true, enchants: [MENDING]}}\n";
    /**
     * Bans TNT minecarts outright and lets a player hold at most 10 ender pearls across the whole
     * inventory, the figure the pearl traces below count against.
     */
    private static final String ITEM_RULES = "items: {disabled-items: {enable: true, items: [TNT_MINECART]},"
            + " item-amount-limits: {enable: true, limits: {ENDER_PEARL: 10}}}\n";
    /**
     * A sword built from this breaks both enchant rules at once; Map.of is immutable, so tests
     * that need the listener to change the map copy it first.
     */
    private static final Map<Enchantment, Integer> MENDING_SHARPNESS_5 = Map.of(Enchantment.MENDING, 1, Enchantment.SHARPNESS, 5);

    /**
     * JUnit makes a new empty folder for each test, so no config.yml carries over between tests.
     */
    @TempDir
    File plugins;
    private Server server;
    private JavaPlugin plugin;
    /**
     * Named "world" to match the worlds.world keys in the configs; every player, block and drop
     * here sits in it unless a test makes another world.
     */
    private final World world = new World("world");
    private Player player;

    /** Writes config.yml, unless it is null, then enables SMPCore from its plugin.yml as the server does. */
    private void start(String config) throws Exception {
        // With null the folder stays empty, so the plugin has to write its own default files; an
        // empty string instead writes an empty config.
        if (config != null) writeConfig(config);
        // The Server constructor stores itself as the static Bukkit server, so the plugin's Bukkit
        // calls reach this instance.
        server = new Server();
        // Enabling happens before the player is added, so onEnable sees no players online.
        plugin = server.loadPlugin(getClass().getClassLoader(), plugins);
        player = new Player("Steve", new Location(world, 0, 64, 0));
        // Adding to the live collection is what brings a player online; broadcasts such as the
        // mace announcement reach only players added this way.
        server.getOnlinePlayers().add(player);
    }

    private void writeConfig(String config) throws Exception {
        // The data folder may not exist yet when start is given a config, so it is created before
        // writing.
        new File(plugins, "SMPCore").mkdirs();
        Files.writeString(new File(plugins, "SMPCore/config.yml").toPath(), config);
    }

    /** Writes config.yml and reloads it with /smpcore as an op. */
    private void reload(String config) throws Exception {
        writeConfig(config);
        // The reload command refuses non-ops, so op is set first; the refusal test dispatches
        // directly without this.
        player.setOp(true);
        server.dispatchCommand(player, "smpcore reload");
    }

    /**
     * Returns the same event object so a test can check isCancelled or changed fields in one
     * expression.
     */
    private <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /** The stacks dropped in the world, each checked to lie at the given place. */
    private List<ItemStack> drops(Location where) {
        List<Item> items = world.getEntities().stream().filter(entity -> entity instanceof Item).map(entity -> (Item) entity).toList();
        // Any drop lying elsewhere fails the test, so callers prove both what dropped and where.
        items.forEach(item -> assertEquals(where, item.getLocation()));
        return items.stream().map(Item::getItemStack).toList();
    }

    /**
     * Adds up amounts over every slot of the type, so stacks split across slots, enchanted or not,
     * count together.
     */
    private int count(Material type) {
        int total = 0;
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null && item.getType() == type) total += item.getAmount();
        }
        return total;
    }

    /**
     * The true flag lifts level restrictions, so any level can be set whatever the enchantment's
     * usual maximum.
     */
    private static ItemStack item(Material type, int amount, Map<Enchantment, Integer> enchants) {
        ItemStack item = new ItemStack(type, amount);
        ItemMeta meta = item.getItemMeta();
        enchants.forEach((enchantment, level) -> meta.addEnchant(enchantment, level, true));
        item.setItemMeta(meta);
        return item;
    }

    /**
     * The potion rules are keyed by PotionType, so the base type is all these potions need.
     */
    private static ItemStack potion(PotionType type, int amount) {
        ItemStack item = new ItemStack(Material.POTION, amount);
        PotionMeta meta = (PotionMeta) item.getItemMeta();
        meta.setBasePotionType(type);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * The item entity starts at the player's own location; tests read any leftover amount back
     * through event.getItem().
     */
    private EntityPickupItemEvent pickUp(ItemStack item) {
        return call(new EntityPickupItemEvent(player, new Item(player.getLocation(), item)));
    }

    @Test
    void startWritesDefaultFilesAndWiresTheCommand() throws Exception {
        // No config.yml exists, so enabling must write config.yml and messages.yml itself.
        start(null);

        assertTrue(new File(plugins, "SMPCore/config.yml").isFile());
        assertTrue(new File(plugins, "SMPCore/messages.yml").isFile());
        // The fallback passed is false, so true here shows the written default sets the creative
        // bypass on.
        assertTrue(plugin.getConfig().getBoolean("settings.bypass-restrictions-in-creative-mode", false));
        assertTrue(server.consoleLog.contains("[SMPCore] Plugin has been enabled!"));
        // Tab completion of the first argument offers only reload.
        assertEquals(List.of("reload"), plugin.getCommand("smpcore").tabComplete(player, "smpcore", new String[]{""}));
    }

    @Test
    void reloadCommandIsForOpsAndAppliesTheFile() throws Exception {
        // An empty config sets no rules, so totems work until a reload reads the ban.
        start("");
        String totemBan = "items: {disabled-items: {enable: true, items: [TOTEM_OF_UNDYING]}}";
        writeConfig(totemBan);
        // Steve is not op yet, so he gets the permission message and the ban in the file must not
        // take effect.
        server.dispatchCommand(player, "smpcore reload");
        assertEquals(List.of(PREFIX + "You don't have permission."), player.messages);
        assertFalse(call(new EntityResurrectEvent()).isCancelled());

        // A reload from the console must add nothing to the console log.
        int consoleLines = server.consoleLog.size();
        server.dispatchCommand(server.getConsoleSender(), "smpcore reload");
        assertEquals(consoleLines, server.consoleLog.size());

        reload(totemBan);
        // Index 1 because index 0 holds the earlier permission refusal.
        assertEquals(PREFIX + "Plugin successfully reloaded!", player.messages.get(1));
        assertTrue(call(new EntityResurrectEvent()).isCancelled());
    }

    @Test
    void unknownNamesAreReportedAndSkipped() throws Exception {
        // Each section mixes a bad name with a good one; bad names are logged and dropped, and
        // lower-case mending still resolves to MENDING while the log keeps the name as written.
        start("items: {item-amount-limits: {enable: true, limits: {NOT_AN_ITEM: 3, ENDER_PEARL: 16}}}\n"
                + "enchants: {disabled-enchants: {enable: true, enchants: [NOT_AN_ENCHANT, mending]}}\n"
                + "potions: {potion-amount-limits: {enable: true, limits: {NOT_A_POTION: 1, STRENGTH: 2}},"
                + " disabled-potions: {enable: true, potions: [NOT_A_POTION, SWIFTNESS]}}");

        assertTrue(server.consoleLog.containsAll(List.of("[SMPCore] Couldn't load item limit: NOT_AN_ITEM",
                "[SMPCore] Item limit loaded successfully: ENDER_PEARL", "[SMPCore] Couldn't load disabled enchantment: NOT_AN_ENCHANT",
                "[SMPCore] Disabled enchantment loaded successfully: mending")));
        // Reads the plugin's static tables directly: only the valid keys remain, with their
        // configured values.
        assertEquals(Map.of(Material.ENDER_PEARL, 16), Utils.itemLimits);
        assertEquals(Set.of(Enchantment.MENDING), Utils.disabledEnchants);
        assertTrue(server.consoleLog.containsAll(List.of("[SMPCore] Couldn't load potion limit: NOT_A_POTION",
                "[SMPCore] Couldn't load disabled potion: NOT_A_POTION")));
        assertEquals(Map.of(PotionType.STRENGTH, 2), Utils.potionLimits);
        assertEquals(Set.of(PotionType.SWIFTNESS), Utils.disabledPotions);
    }

    @Test
    void enchantingTableRemovesDisabledAndCapsLevels() throws Exception {
        start(ENCHANT_RULES);
        // Copied into a HashMap because the listener changes this map in place, which Map.of would
        // reject.
        Map<Enchantment, Integer> enchants = new HashMap<>(MENDING_SHARPNESS_5);
        enchants.put(Enchantment.UNBREAKING, 2);
        call(new EnchantItemEvent(enchants));
        // Unbreaking 2 is under its cap of 3 and passes unchanged, while Mending is removed and
        // Sharpness 5 is cut to 3.
        assertEquals(Map.of(Enchantment.SHARPNESS, 3, Enchantment.UNBREAKING, 2), enchants);
    }

    @Test
    void anvilResultFollowsTheEnchantRules() throws Exception {
        start(ENCHANT_RULES);
        // The anvil's result starts with Mending and Sharpness 5 and must come back as Sharpness 3
        // alone.
        PrepareAnvilEvent event = call(new PrepareAnvilEvent(item(Material.DIAMOND_SWORD, 1, MENDING_SHARPNESS_5)));
        assertEquals(Map.of(Enchantment.SHARPNESS, 3), event.getResult().getEnchantments());
    }

    @Test
    void craftingCancelsDisabledItemsAndTrimsLimitedOnes() throws Exception {
        // This test's own rules: TNT minecarts banned and golden apples limited to 2.
        start("items: {disabled-items: {enable: true, items: [TNT_MINECART]}, item-amount-limits: {enable: true, limits: {GOLDEN_APPLE: 2}}}");
        ShapedRecipe cart = new ShapedRecipe(NamespacedKey.minecraft("tnt_minecart"), new ItemStack(Material.TNT_MINECART));
        assertTrue(call(new CraftItemEvent(cart, player, false)).isCancelled());

        // The server hands the crafted apples over, and the limit is counted one tick later.
        assertFalse(call(new CraftItemEvent(server.getRecipe(NamespacedKey.minecraft("golden_apple")), player, false)).isCancelled());
        // 3 apples against a limit of 2: after the tick 2 stay and the 1 over drops at the
        // player's feet.
        player.getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE, 3));
        server.tick();
        assertEquals(2, count(Material.GOLDEN_APPLE));
        assertEquals(List.of(new ItemStack(Material.GOLDEN_APPLE)), drops(player.getLocation()));

        // This config has no settings section, so the creative bypass falls back to true and the
        // banned cart can be crafted.
        player.setGameMode(GameMode.CREATIVE);
        assertFalse(call(new CraftItemEvent(cart, player, false)).isCancelled());
    }

    @Test
    void onlyOneMaceIsCraftedEvenAfterReload() throws Exception {
        // crafted: false means no mace has been made yet.
        start("settings: {one-mace: {enable: true, crafted: false}}");
        Player other = new Player("Alex", new Location(world, 5, 64, 5));
        server.getOnlinePlayers().add(other);
        ShapedRecipe mace = new ShapedRecipe(NamespacedKey.minecraft("mace"), new ItemStack(Material.MACE));

        assertTrue(call(new CraftItemEvent(mace, player, true)).isCancelled());
        // The craft that goes through is announced to Alex, the other online player, with a chat
        // line, a title and a sound.
        assertFalse(call(new CraftItemEvent(mace, player, false)).isCancelled());
        assertEquals(List.of(PREFIX + "The only mace has been crafted by Steve"), other.messages);
        assertEquals(List.of("§c§lMace Crafted\n§7Steve crafted the Mace"), other.titles);
        assertEquals(List.of(Sound.UI_TOAST_CHALLENGE_COMPLETE), other.sounds);

        // The crafted flag was saved, so rereading the file keeps it.
        player.setOp(true);
        server.dispatchCommand(player, "smpcore reload");
        // Alex is now refused; index 1 because index 0 holds the crafting announcement.
        assertTrue(call(new CraftItemEvent(mace, other, false)).isCancelled());
        assertEquals(PREFIX + "The only mace has already been crafted.", other.messages.get(1));
    }

    @Test
    void pickupFollowsItemEnchantAndPotionRules() throws Exception {
        // Strength potions are limited to one held and Swiftness is banned outright.
        String potions = "potions: {potion-amount-limits: {enable: true, limits: {STRENGTH: 1}}, disabled-potions: {enable: true, potions: [SWIFTNESS]}}\n";
        start(ITEM_RULES + ENCHANT_RULES + potions);
        // A disabled item is not picked up at all.
        assertTrue(pickUp(new ItemStack(Material.TNT_MINECART)).isCancelled());

        // Limit 10, 7 held and 5 on the ground: 3 go into the inventory and 2 stay.
        player.getInventory().addItem(new ItemStack(Material.ENDER_PEARL, 7));
        EntityPickupItemEvent pearls = pickUp(new ItemStack(Material.ENDER_PEARL, 5));
        // The event is cancelled though part of the stack fits: the inventory reaches the limit
        // and the ground stack shrinks to the rest.
        assertTrue(pearls.isCancelled());
        assertEquals(10, count(Material.ENDER_PEARL));
        assertEquals(2, pearls.getItem().getItemStack().getAmount());

        EntityPickupItemEvent sword = pickUp(item(Material.DIAMOND_SWORD, 1, MENDING_SHARPNESS_5));
        // An enchanted sword is still picked up, with its enchants first cut to the rules on the
        // ground stack.
        assertFalse(sword.isCancelled());
        assertEquals(Map.of(Enchantment.SHARPNESS, 3), sword.getItem().getItemStack().getEnchantments());

        player.getInventory().addItem(potion(PotionType.STRENGTH, 1));
        // The one Strength potion already held meets the limit of 1, so a second is refused.
        assertTrue(pickUp(potion(PotionType.STRENGTH, 1)).isCancelled());
        // Swiftness is disabled, so it is refused though none is held.
        assertTrue(pickUp(potion(PotionType.SWIFTNESS, 1)).isCancelled());

        // A name taken out of the list no longer holds after a reload.
        reload("items: {disabled-items: {enable: true, items: []}}");
        assertFalse(pickUp(new ItemStack(Material.TNT_MINECART)).isCancelled());
    }

    @Test
    void inventoryClicksFollowTheRules() throws Exception {
        start(ITEM_RULES + ENCHANT_RULES);
        PlayerInventory inventory = player.getInventory();
        ItemStack carts = new ItemStack(Material.TNT_MINECART, 2);
        inventory.setItem(3, carts);
        inventory.setItem(4, new ItemStack(Material.TNT_MINECART));
        // Clicking one stack of banned carts cancels the click and empties both cart slots, not
        // only the clicked one.
        assertTrue(call(new InventoryClickEvent(player, carts, false)).isCancelled());
        assertEquals(0, count(Material.TNT_MINECART));

        // Clicking the sword's slot with 6 pearls on the cursor puts them beside 8 held pearls.
        ItemStack sword = item(Material.DIAMOND_SWORD, 1, MENDING_SHARPNESS_5);
        inventory.setItem(0, sword);
        inventory.setItem(1, new ItemStack(Material.ENDER_PEARL, 8));
        player.setItemOnCursor(new ItemStack(Material.ENDER_PEARL, 6));
        // The click itself is allowed; the sword's enchants are trimmed in place while the event
        // runs.
        assertFalse(call(new InventoryClickEvent(player, sword, false)).isCancelled());
        assertEquals(Map.of(Enchantment.SHARPNESS, 3), sword.getEnchantments());
        // Puts the 6 cursor pearls into slot 2 and empties the cursor, the move that follows the
        // click, before the delayed check runs.
        inventory.setItem(2, player.getItemOnCursor());
        player.setItemOnCursor(null);
        server.tick();
        // 8 plus 6 is 14 pearls against a limit of 10, so 10 stay and the 4 over drop at the
        // player.
        assertEquals(10, count(Material.ENDER_PEARL));
        assertEquals(List.of(new ItemStack(Material.ENDER_PEARL, 4)), drops(player.getLocation()));
    }

    @Test
    void interactingAppliesHandRulesAndBlockBans() throws Exception {
        // Anchors and bed explosions are disabled only in the world named world, so the same bed
        // in world_nether must stay.
        start(ITEM_RULES + ENCHANT_RULES + "worlds: {world: {disable-respawn-anchors: true, disable-bed-explosions: true}}");
        PlayerInventory inventory = player.getInventory();
        inventory.setItem(0, item(Material.DIAMOND_SWORD, 1, MENDING_SHARPNESS_5));
        inventory.setItem(PlayerInventory.OFF_HAND, new ItemStack(Material.TNT_MINECART));
        // With no block, only the hand items are checked: the banned cart in the off hand cancels
        // the interaction and the sword's enchants are trimmed.
        assertTrue(call(new PlayerInteractEvent(player, null)).isCancelled());
        assertEquals(Map.of(Enchantment.SHARPNESS, 3), inventory.getItemInMainHand().getEnchantments());
        assertEquals(Material.AIR, inventory.getItemInOffHand().getType());

        Location spot = new Location(world, 1, 64, 0);
        Block anchor = new Block(spot, Material.RESPAWN_ANCHOR);
        Block bed = new Block(spot, Material.RED_BED);
        Block netherBed = new Block(new Location(new World("world_nether"), 1, 64, 0), Material.RED_BED);
        assertTrue(call(new PlayerInteractEvent(player, anchor)).isCancelled());
        assertTrue(call(new PlayerInteractEvent(player, bed)).isCancelled());
        assertFalse(call(new PlayerInteractEvent(player, netherBed)).isCancelled());
        // Banned blocks are broken rather than left: both become AIR and each drops one item at
        // its spot, while the nether bed is untouched.
        assertEquals(List.of(Material.AIR, Material.AIR, Material.RED_BED), List.of(anchor.getType(), bed.getType(), netherBed.getType()));
        assertEquals(List.of(new ItemStack(Material.RESPAWN_ANCHOR), new ItemStack(Material.RED_BED)), drops(spot));
    }

    @Test
    void excessDropsEachSlotsOwnStack() throws Exception {
        start("items: {item-amount-limits: {enable: true, limits: {ENDER_PEARL: 10}}}\n"
                + "potions: {potion-amount-limits: {enable: true, limits: {STRENGTH: 1}}}");
        PlayerInventory inventory = player.getInventory();
        inventory.setItem(0, item(Material.ENDER_PEARL, 2, Map.of(Enchantment.UNBREAKING, 1)));
        inventory.setItem(1, new ItemStack(Material.ENDER_PEARL, 12));
        inventory.setItem(2, potion(PotionType.STRENGTH, 2));
        inventory.setItem(PlayerInventory.OFF_HAND, potion(PotionType.STRENGTH, 1));

        call(new PlayerInteractEvent(player, null));
        assertEquals(10, count(Material.ENDER_PEARL));
        // Excess leaves as each slot's own stack with its enchants: slot 0's 2 enchanted pearls
        // and 2 of slot 1's 12 make up the 4 over 10, and the 2-potion stack in slot 2 drops
        // whole, leaving the off hand's single Strength within the limit of 1.
        assertEquals(List.of(potion(PotionType.STRENGTH, 2), item(Material.ENDER_PEARL, 2, Map.of(Enchantment.UNBREAKING, 1)),
                new ItemStack(Material.ENDER_PEARL, 2)), drops(player.getLocation()));
    }

    @Test
    void totemWorksOnlyWhileNotDisabled() throws Exception {
        start("items: {disabled-items: {enable: true, items: [TOTEM_OF_UNDYING]}}");
        assertTrue(call(new EntityResurrectEvent()).isCancelled());
        // The ban follows the reload: with disabled-items switched off the same event passes.
        reload("items: {disabled-items: {enable: false}}");
        assertFalse(call(new EntityResurrectEvent()).isCancelled());
    }

    @Test
    void explosionsAreStoppedOnlyInWorldsThatDisableThem() throws Exception {
        start("worlds: {world: {disable-tnt-carts: true, disable-end-crystals: true}}");
        Location spot = new Location(world, 3, 64, 3);
        Entity cart = new Entity(spot, EntityType.TNT_MINECART);
        Entity crystal = new Entity(spot, EntityType.END_CRYSTAL);
        assertTrue(call(new ExplosionPrimeEvent(cart)).isCancelled());
        assertTrue(call(new ExplosionPrimeEvent(crystal)).isCancelled());
        // Cancelled explosions remove the cart and crystal from the world and drop each as its
        // item at the spot.
        assertFalse(world.getEntities().contains(cart) || world.getEntities().contains(crystal));
        assertEquals(List.of(new ItemStack(Material.TNT_MINECART), new ItemStack(Material.END_CRYSTAL)), drops(spot));

        World nether = new World("world_nether");
        Entity netherCrystal = new Entity(new Location(nether, 0, 64, 0), EntityType.END_CRYSTAL);
        // world_nether has no worlds entry, so its crystal primes and stays in its world.
        assertFalse(call(new ExplosionPrimeEvent(netherCrystal)).isCancelled());
        assertEquals(List.of(netherCrystal), nether.getEntities());
    }

    @Test
    void dimensionLocksStopTeleports() throws Exception {
        start("settings: {disable-end: true, disable-nether: true, end-name: the_end}");
        // end-name matches the world name without regard to case, so THE_END is blocked while
        // world_the_end, a different name, passes; world_nether is treated as the nether with no
        // name configured.
        assertTrue(call(new PlayerTeleportEvent(player, new Location(new World("THE_END"), 0, 64, 0))).isCancelled());
        assertTrue(call(new PlayerTeleportEvent(player, new Location(new World("world_nether"), 0, 64, 0))).isCancelled());
        assertFalse(call(new PlayerTeleportEvent(player, new Location(new World("world_the_end"), 0, 64, 0))).isCancelled());
        // Exactly two refusals: the allowed teleport sends no message.
        assertEquals(List.of(PREFIX + "You can't enter the end dimension yet.",
                PREFIX + "You can't enter the nether dimension yet."), player.messages);
    }

    private void assertRecipe(String key, Material result, Map<Character, ItemStack> ingredients, String... shape) {
        // Looks the recipe up under the plugin's own namespace, not the minecraft one.
        ShapedRecipe recipe = (ShapedRecipe) server.getRecipe(new NamespacedKey(plugin, key));
        assertEquals(new ItemStack(result), recipe.getResult());
        assertEquals(ingredients, recipe.getIngredientMap());
        assertArrayEquals(shape, recipe.getShape());
    }

    @Test
    void customRecipesReplaceVanillaOnesUntilCraftingIsOff() throws Exception {
        start("crafting: {enable: true, enchanted-golden-apple: true, easy-golden-apple: true, easy-anvil: true}");
        ItemStack apple = new ItemStack(Material.APPLE);
        assertRecipe("e_gap", Material.ENCHANTED_GOLDEN_APPLE, Map.of('G', new ItemStack(Material.GOLD_BLOCK), 'A', apple), "GGG", "GAG", "GGG");
        assertRecipe("easy_gap", Material.GOLDEN_APPLE, Map.of('G', new ItemStack(Material.GOLD_INGOT), 'A', apple), " G ", "GAG", " G ");
        assertRecipe("easy_anvil", Material.ANVIL, Map.of('I', new ItemStack(Material.IRON_INGOT), 'B', new ItemStack(Material.IRON_BLOCK)),
                "III", " B ", "III");
        // The easy golden apple and easy anvil replace vanilla: the vanilla keys are gone from the
        // server.
        assertNull(server.getRecipe(NamespacedKey.minecraft("golden_apple")));
        assertNull(server.getRecipe(NamespacedKey.minecraft("anvil")));

        // Turning crafting off removes all three plugin recipes on reload.
        reload("crafting: {enable: false}");
        for (String key : List.of("e_gap", "easy_gap", "easy_anvil")) {
            assertNull(server.getRecipe(new NamespacedKey(plugin, key)));
        }
    }
}
