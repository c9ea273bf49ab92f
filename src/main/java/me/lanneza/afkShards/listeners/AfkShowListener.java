/*
 * Gives admins a client-side preview of AFK area frames as light blue glass. Each viewing player
 * has a set of spots now shown as glass; each move to a new block redraws from the new spot,
 * adding frames that came into range and restoring real blocks for those that left it.
 */
package me.lanneza.afkShards.listeners;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import me.lanneza.afkShards.arealogic.AfkBounds;
import me.lanneza.afkShards.arealogic.AfkBoundsRegistry;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class AfkShowListener implements Listener {

    /**
     * Last constructed instance, returned by get(); null until one exists.
     */
    private static AfkShowListener listener;

    public AfkShowListener() {
        listener = this;
    }

    public static AfkShowListener get() {
        return listener;
    }

    /**
     * Per player, the frame spots currently shown as glass on that client; having an entry is what
     * marks the player as viewing.
     */
    private final HashMap<UUID, HashSet<Location>> shownLocations = new HashMap<>();

    public void enableViewMode(Player player) {
        shownLocations.put(player.getUniqueId(), new HashSet<>());
        toggleBlocks(player, player.getLocation());
    }

    public void disableViewMode(Player player) {
        HashSet<Location> locations = shownLocations.get(player.getUniqueId());
        if (locations != null) {
            for (Location loc : locations) {
                // Restores the real world block on this player's client only.
                player.sendBlockChange(loc, loc.getBlock().getBlockData());
            }
        }
        shownLocations.remove(player.getUniqueId());
    }

    public boolean isViewing(Player player) {
        return shownLocations.containsKey(player.getUniqueId());
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (!isViewing(player)) return;
        if (event.getFrom().getBlockX() == event.getTo().getBlockX() && event.getFrom().getBlockZ() == event.getTo().getBlockZ()
                && event.getFrom().getBlockY() == event.getTo().getBlockY()) return;
        // The player is still at the old place while the event runs, so the preview is drawn from where they go.
        toggleBlocks(player, event.getTo());
    }

    private void toggleBlocks(Player player, Location playerLoc) {
        int viewDistanceChunks = player.getClientViewDistance();
        int viewRange = viewDistanceChunks * 16; // Convert chunks to blocks
        viewRange = Math.min(viewRange, 128); // Max range is 128 blocks
        // With a client view distance of 10 chunks this is 160 blocks, cut to 128, giving a
        // squared range of 16384; at 4 chunks it is 64 and 4096.
        int viewRangeSquared = viewRange * viewRange;
        for (AfkBounds bounds : AfkBoundsRegistry.getAllBounds()) {
            HashSet<Location> seen = shownLocations.get(player.getUniqueId());
            // A player not in view mode has no set, so nothing is drawn.
            if (seen == null) return;
            for (Location loc : bounds.getFrameLocations()) {
                // Frames in another world are skipped, as no distance to them can be measured.
                if (!loc.getWorld().equals(playerLoc.getWorld())) continue;

                double distanceSquared = playerLoc.distanceSquared(loc);

                // Squared distances are compared to skip a square root; a spot exactly at the
                // range counts as outside.
                if (distanceSquared < viewRangeSquared) {
                    if (!seen.contains(loc)) {
                        seen.add(loc);
                        player.sendBlockChange(loc, Material.LIGHT_BLUE_STAINED_GLASS.createBlockData());
                    }
                    continue;
                }

                if (seen.contains(loc)) {
                    seen.remove(loc);
                    player.sendBlockChange(loc, loc.getBlock().getBlockData());
                }
            }
        }
    }
}
