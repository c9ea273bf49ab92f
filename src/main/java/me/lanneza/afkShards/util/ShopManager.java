/*
 * Reads shop.yml into a static map from each entry's display name to its detail strings: item key,
 * price, name and command. Purchase code then reads these through getCommand and getPrice.
 * loadItems must run first; before that every lookup misses and returns null or -1. Entries whose
 * material does not resolve are logged and skipped, as GuiManager also leaves them out of the shop
 * menu.
 */
package me.lanneza.afkShards.util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.lanneza.afkShards.AFKShards;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class ShopManager {

    /**
     * The key is the entry's "name" value, not its YAML key, so of two entries with the same name
     * the one read later wins, and an entry with no name is stored under null.
     */
    private static Map<String, HashMap<String, String>> commands = new HashMap<>();

    /**
     * The map is cleared first, so reloading drops items that were removed from shop.yml.
     */
    public static void loadItems() {
        commands.clear();
        File file = new File(AFKShards.instance.getDataFolder(), "shop.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        ConfigurationSection section = config.getConfigurationSection("shop");

        if (section != null) {
            for (String shopItem : section.getKeys(false)) {
                ConfigurationSection shopItemSection = section.getConfigurationSection(shopItem);
                if(shopItemSection != null) {
                    HashMap<String,String> itemDetails = new HashMap<>();
                    // An entry with a missing or unknown material name is skipped.
                    try {
                        // The result is thrown away, because this call only checks that the
                        // material name is valid.
                        Material.valueOf(shopItemSection.getString("item"));
                    } catch (IllegalArgumentException | NullPointerException e) {
                        Bukkit.getLogger().warning("Unknown item material for shop entry: " + shopItem + ". Skipping.");
                        continue;
                    }
                    // "item" holds the YAML section key, not the material name.
                    itemDetails.put("item", shopItem);
                    int price = shopItemSection.getInt("price");
                    // The price is stored as text and parsed back in getPrice, and a missing price
                    // becomes "0".
                    itemDetails.put("price", String.valueOf(price));
                    String name = shopItemSection.getString("name");
                    itemDetails.put("name", name);
                    String command = shopItemSection.getString("command");
                    itemDetails.put("command", command);
                    commands.put(name, itemDetails);
                }
            }
        }
    }

    /**
     * This returns null both for an unknown name, which is logged, and for a known entry that has
     * no command.
     */
    public static String getCommand(String itemName) {
        Map<String, String> itemData = commands.get(itemName);
        
        if (itemData == null) {
            Bukkit.getLogger().warning("Item not found in shop config: " + itemName);
            return null;
        }

        // loadItems always stores a "command" key, so this gives the stored value, which may be
        // null.
        return itemData.getOrDefault("command", null);
    }

    public static int getPrice(String itemName) {
        Map<String, String> itemData = commands.get(itemName);
        
        if (itemData == null) {
            Bukkit.getLogger().warning("Item not found in shop config: " + itemName);
            return -1;
        }

        try {
            // loadItems stores String.valueOf of an int, so parsing succeeds for any loaded entry,
            // and -1 here means only that the name was not found.
            return Integer.parseInt(itemData.getOrDefault("price", "-1"));
        } catch (NumberFormatException e) {
            Bukkit.getLogger().warning("Invalid price format for item: " + itemName);
            return -1;
        }
    }
}
