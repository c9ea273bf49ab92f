/*
 * Builds the plugin's 27-slot chest menus: a teleport list of AFK areas, a delete list of the same
 * areas, and a shop. The constructor stores itself as the static instance and loads area teleport
 * points from areas.yml into afkLocations. refreshGui reloads them, so it must be called after
 * areas.yml changes for the area menus to match. Area items are named after their area keys, and
 * slot 26 carries a toggle item; in the teleport menu it is added only for holders of
 * afkshards.configureafk. The shop is rebuilt from shop.yml each time it opens.
 */
package me.lanneza.afkShards.util;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import me.lanneza.afkShards.AFKShards;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GuiManager {

    /**
     * This is set by the most recent constructor call, and getInstance returns null until one has
     * run.
     */
    private static GuiManager managerInstance;
    private HashMap<String, Location> afkLocations;

    public GuiManager() {
        managerInstance = this;
        refreshGui();
    }

    public static GuiManager getInstance() {
        return managerInstance;
    }

    public void openDeleteGui(Player player) {
        Inventory deleteGui = createDeleteGui();
        player.openInventory(deleteGui);
    }

    public void openTeleportGui(Player player) {
        Inventory teleportGui = createTeleportGui();
        if (player.hasPermission("afkshards.configureafk")) {
            ItemStack item = new ItemStack(Material.BARRIER);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName("Toggle Delete");

            item.setItemMeta(meta);
            // Slot 26 is the last slot of the three-row, 27-slot inventory.
            teleportGui.setItem(26, item);
        }
        player.openInventory(teleportGui);
    }

    public void openShopGui(Player player) {
        Inventory shopGui = createShopGui(player);
        player.openInventory(shopGui);
    }

    public void refreshGui() {
        initAfkAreas();
    }

    public HashMap<String, Location> getAfkLocations() {
        return afkLocations;
    }

    private Inventory createDeleteGui() {
        Inventory deleteInv = Bukkit.createInventory(null, 27, Component.text("Delete AFK Area"));

        // Areas appear in HashMap iteration order, which is not the order of areas.yml.
        for (int i = 0; i < afkLocations.size(); i++) {
            ItemStack item = new ItemStack(Material.BARRIER);
            ItemMeta meta = item.getItemMeta();
            // The display name is the area's key in afkLocations, so the name is what links the
            // item back to its location.
            meta.setDisplayName(afkLocations.keySet().toArray()[i].toString());
            item.setItemMeta(meta);
            deleteInv.addItem(item);
        }
        ItemStack item = new ItemStack(Material.ENDER_PEARL);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("Toggle Teleport");
        item.setItemMeta(meta);
        deleteInv.setItem(26, item);

        return deleteInv;
    }

    private Inventory createTeleportGui() {
        Inventory teleportInv = Bukkit.createInventory(null, 27, Component.text("Teleport GUI"));

        for (int i = 0; i < afkLocations.size(); i++) {
            ItemStack item = new ItemStack(Material.ENDER_PEARL);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(afkLocations.keySet().toArray()[i].toString());
            item.setItemMeta(meta);
            teleportInv.addItem(item);
        }

        return teleportInv;
    }

    private Inventory createShopGui(Player player) {
        Inventory shop = Bukkit.createInventory(null, 27, Component.text("Shop GUI"));
        ShardStorage storage = ShardStorage.getInstance();

        ItemStack item = new ItemStack(Material.AMETHYST_CLUSTER);
        ItemMeta meta = item.getItemMeta();
        // The balance item's name is the bare shard count, for example "40".
        meta.setDisplayName(String.valueOf(storage.getShards(player)));
        item.setItemMeta(meta);

        // Slot 18 is the first slot of the bottom row, and shop items added later skip it because
        // it is already filled.
        shop.setItem(18, item);
        File file = new File(AFKShards.instance.getDataFolder(), "shop.yml");
        // The file is read again on every open, so shop.yml edits show up at once; a missing file
        // gives an empty config and leaves only the balance item.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        ConfigurationSection section = config.getConfigurationSection("shop");

        if (section != null) {
            for (String shopItem : section.getKeys(false)) {
                ConfigurationSection shopItemSection = section.getConfigurationSection(shopItem);
                if (shopItemSection != null) {
                    // The material name has to match a Material constant exactly; an entry with a
                    // missing or unknown one is left out of the shop.
                    Material showcaseItem;
                    try {
                        showcaseItem = Material.valueOf(shopItemSection.getString("item"));
                    } catch (IllegalArgumentException | NullPointerException e) {
                        continue;
                    }
                    // A missing price reads as 0 and a missing name leaves the item's default
                    // name.
                    int price = shopItemSection.getInt("price");
                    String name = shopItemSection.getString("name");
                    ItemStack itemStack = new ItemStack(showcaseItem);
                    ItemMeta itemMeta = itemStack.getItemMeta();
                    itemMeta.setDisplayName(name);
                    itemMeta.setLore(List.of("Price: " + price));
                    itemStack.setItemMeta(itemMeta);
                    // addItem puts each item in the first free slot, so shop items fill from slot
                    // 0 in key order.
                    shop.addItem(itemStack);
                }
            }
        }
        return shop;
    }

    private void initAfkAreas() {
        // The map is replaced before any check, so a missing file or section leaves it empty
        // rather than holding stale areas.
        afkLocations = new HashMap<>();
        File file = new File(AFKShards.instance.getDataFolder(), "areas.yml");
        if (!file.exists()) return;

        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        ConfigurationSection areasSection = config.getConfigurationSection("afk-areas");
        if (areasSection == null) return;

        for (String areaName : areasSection.getKeys(false)) {
            ConfigurationSection area = areasSection.getConfigurationSection(areaName);
            if (area == null) continue;

            String worldName = area.getString("world");
            if(worldName == null){
                Bukkit.getLogger().warning("Missing 'world' entry for area: " + areaName + ". Skipping.");
                continue;
            }

            World world = Bukkit.getWorld(worldName);
            if (world == null){
                Bukkit.getLogger().warning("World '" + worldName + "' not found. Defaulting to 'world'.");
                // If no world named "world" exists either, the location is built with a null
                // world.
                world = Bukkit.getWorld("world");
            }

            ConfigurationSection teleportConfig = area.getConfigurationSection("teleport");
            // An area without a teleport section gets no entry, so it is left out of both area
            // menus.
            if(teleportConfig == null) continue;

            // Coordinates are read as whole numbers, which puts the point at the block's corner
            // and not its centre.
            int x = teleportConfig.getInt("x");
            int y = teleportConfig.getInt("y");
            int z = teleportConfig.getInt("z");
            // Yaw and pitch are read with getInt, so they are whole degrees.
            float yaw = teleportConfig.getInt("yaw");
            float pitch = teleportConfig.getInt("pitch");

            Location loc = new Location(world, x, y, z, yaw, pitch);
            afkLocations.put(areaName, loc);
        }
    }
}
