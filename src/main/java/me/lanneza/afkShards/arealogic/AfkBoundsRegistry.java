package me.lanneza.afkShards.arealogic;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.lanneza.afkShards.AFKShards;
import me.lanneza.afkShards.util.GuiManager;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Static in-memory list of all saved areas, rebuilt from areas.yml on load.
 */
public class AfkBoundsRegistry {
    private static final ArrayList<AfkBounds> afkBounds = new ArrayList<>();

    public static void loadBounds() {
        // Clear current list
        afkBounds.clear();

        // Load config file
        File file = new File(AFKShards.instance.getDataFolder(), "areas.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

        ConfigurationSection areasSection = config.getConfigurationSection("afk-areas");
        if (areasSection == null) return; // no areas saved yet

        for (String areaName : areasSection.getKeys(false)) {
            ConfigurationSection areaSection = areasSection.getConfigurationSection(areaName);
            if (areaSection == null) continue;

            AfkBounds bounds = AfkBounds.load(areaSection);
            // Areas whose world is not loaded are dropped from memory but stay in the file.
            if (bounds != null) {
                afkBounds.add(bounds);
            }
        }
    }

    // Get all loaded bounds
    public static ArrayList<AfkBounds> getAllBounds() {
        // Returns the live list; callers holding it see later reloads and additions.
        return afkBounds;
    }

    // Add a new bounds
    public static void addBounds(AfkBounds bounds) {
        afkBounds.add(bounds);
    }

    // Delete area region by name
    public static void removeAfkBounds(String areaName) {
        File file = new File(AFKShards.instance.getDataFolder(), "areas.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

        ConfigurationSection areasSection = config.getConfigurationSection("afk-areas");
        if (areasSection == null) return; // nothing to delete

        // Remove the specified area
        if (areasSection.contains(areaName)) {
            // Setting a key to null removes it from the YAML section.
            areasSection.set(areaName, null);

            // Save back to file
            try {
                config.save(file);

                // Reload bounds so the in-memory list stays in sync
                loadBounds();

                // Refresh GUI
                GuiManager.getInstance().refreshGui();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    // Reload from disk
    public static void reloadBounds() {
        loadBounds();
    }
}
