/*
 * Keeps each player's shard balance in a UUID-to-count map that is stored as pretty-printed JSON
 * in shards.json in the data folder. The constructor stores the static instance and loads the
 * file; if the file is absent, the empty map is saved to create it. setShards, addShards and
 * removeShards each write the whole map right away. A failed load sets loadFailed, which blocks
 * every later save by this instance, so changes stay in memory only and the unreadable file is
 * kept.
 */
package me.lanneza.afkShards.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.lanneza.afkShards.AFKShards;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ShardStorage {
    
    private final File dataFile;
    private final Gson gson;

    private Map<UUID, Integer> shardData;
    // Set when shards.json exists but cannot be read, so that saving never writes over it.
    private boolean loadFailed;
    private static ShardStorage storageInstance;
    
    public ShardStorage() {
        dataFile = new File(AFKShards.instance.getDataFolder(), "shards.json");
        gson = new GsonBuilder().setPrettyPrinting().create();
        // The map starts empty so that a first run and a failed load both leave a usable map.
        shardData = new HashMap<>();
        storageInstance = this;
        load();
    }

    public static ShardStorage getInstance() {
        return storageInstance;
    }

    public void load() {
        if (!dataFile.exists()) {
            // On a first run this writes {} to create the file.
            save();
            return;
        }
        try (FileReader reader = new FileReader(dataFile)) {
            Type type = new TypeToken<Map<UUID, Integer>>() {}.getType();
            // The TypeToken lets Gson turn the JSON keys back into UUIDs; an empty file parses to
            // null, which the next line replaces.
            shardData = gson.fromJson(reader, type);
            if (shardData == null) shardData = new HashMap<>();
        } catch (IOException | JsonParseException e) {
            // On a read or format error the old map stays in place, and the file is kept as it is.
            loadFailed = true;
            Bukkit.getLogger().warning("[AFKShards] Failed to load shard data, shards.json is left unchanged: " + e.getMessage());
        }
    }

    public void save() {
        // Nothing in this class clears the flag, so once load has failed, saving stays off for
        // this instance.
        if (loadFailed) return;
        try (FileWriter writer = new FileWriter(dataFile)) {
            gson.toJson(shardData, writer);
        } catch (IOException e) {
            Bukkit.getLogger().warning("[AFKShards] Failed to save shard data: " + e.getMessage());
        }
    }

    public int getShards(Player player) {
        // A player with no entry counts as 0.
        return shardData.getOrDefault(player.getUniqueId(), 0);
    }

    public void setShards(Player player, int amount) {
        shardData.put(player.getUniqueId(), amount);
        save();
    }

    public void addShards(Player player, int amount) {
        shardData.put(player.getUniqueId(), getShards(player) + amount);
        save();
    }

    public void removeShards(Player player, int amount) {
        // No lower bound is applied here, so 5 minus 10 is stored as -5, and callers must check
        // the balance first.
        shardData.put(player.getUniqueId(), getShards(player) - amount);
        save();
    }
}
