/*
 * Keeps one pending area-setup session per player UUID and finishes it. Confirming removes the
 * session, writes its clicked corners and teleport point as a new numbered entry under afk-areas
 * in areas.yml, adds the bounds to the in-memory registry, refreshes the GUI and clears the
 * preview frame; cancelling removes the session and clears its frame.
 */
package me.lanneza.afkShards.arealogic;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.lanneza.afkShards.AFKShards;
import me.lanneza.afkShards.util.GuiManager;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class AfkAreaManager {
    private final Map<UUID, AfkAreaSession> sessions = new HashMap<>();

    public void startSession(Player player) {
        // A new start replaces any earlier session for the same player.
        sessions.put(player.getUniqueId(), new AfkAreaSession(player));
    }

    public void cancelSession(Player player) {
        AfkAreaSession session = sessions.remove(player.getUniqueId());
        if (session != null) {
            session.removeFrame();
            player.sendMessage("§cAFK area creation cancelled.");
        }
    }

    public void confirmSession(Player player) {
        // Removed before validation, so a failed confirm also ends the session and the player must
        // start setup again.
        AfkAreaSession session = sessions.remove(player.getUniqueId());
        if (session == null || !session.isComplete()) {
            player.sendMessage("§cSomething went wrong — incomplete session.");
            return;
        }

        File configFile = new File(AFKShards.instance.getDataFolder(), "areas.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);

        ConfigurationSection areasSection = config.getConfigurationSection("afk-areas");

        if (areasSection == null) {
            areasSection = config.createSection("afk-areas");
        }

        // Next free name: area1, area2, area3, etc.
        int areaNumber = areasSection.getKeys(false).size() + 1;
        String areaName = "area" + areaNumber;
        // Counting keys can land on a taken name after a deletion: with area1 and area3 saved, the
        // count gives area3, which exists, so the loop moves on to area4.
        while (areasSection.contains(areaName)) {
            areaNumber++;
            areaName = "area" + areaNumber;
        }

        ConfigurationSection newArea = areasSection.createSection(areaName);
        session.getBounds().save(newArea);

        // --- Save teleport point ---
        Location tp = session.getTeleportPoint();
        newArea.set("teleport.world", tp.getWorld().getName());
        newArea.set("teleport.x", tp.getX());
        newArea.set("teleport.y", tp.getY());
        newArea.set("teleport.z", tp.getZ());
        newArea.set("teleport.yaw", tp.getYaw());
        newArea.set("teleport.pitch", tp.getPitch());

        try {
            config.save(configFile);
            // The registry and GUI are updated only after the file write succeeds, so a failed
            // write leaves them unchanged.
            AfkBoundsRegistry.addBounds(session.getBounds());
            GuiManager.getInstance().refreshGui();
            player.sendMessage("§aAFK area saved successfully.");
        } catch (IOException e) {
            player.sendMessage("§cError saving area.");
            e.printStackTrace();
        }

        // --- Clean up temporary visuals ---
        session.removeFrame();
    }

    public AfkAreaSession getSession(Player player) {
        return sessions.get(player.getUniqueId());
    }

    public boolean hasSession(Player player) {
        return sessions.containsKey(player.getUniqueId());
    }
}
