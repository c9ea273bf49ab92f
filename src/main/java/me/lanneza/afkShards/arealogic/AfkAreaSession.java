/*
 * Holds the in-progress state of one player's area setup: the two clicked corners, the bounds
 * built from them and the chosen teleport point, plus helpers to show or clear that player's
 * preview frame.
 */
package me.lanneza.afkShards.arealogic;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class AfkAreaSession {
    private final Player player;

    private Location corner1, corner2;
    private Location teleportPoint;
    private AfkBounds bounds;

    public AfkAreaSession(Player player) {
        this.player = player;
    }

    // -------------------------- Setters ----------------------------
    public void setCorner1(Location loc) {
        this.corner1 = loc;
    }

    public void setCorner2(Location loc) {
        this.corner2 = loc;
        // corner1 must be set first, since the bounds constructor reads its world; calling this
        // again rebuilds the bounds.
        this.bounds = new AfkBounds(corner1, corner2); // create AfkBounds when both corners are set
    }

    public void setTeleportPoint(Location loc) {
        this.teleportPoint = loc;
    }

    // -------------------------- Getters ----------------------------
    public Player getPlayer() {
        return player;
    }

    public AfkBounds getBounds() {
        return bounds;
    }

    public Location getTeleportPoint() {
        return teleportPoint;
    }

    // -------------------------- Utils ----------------------------
    public boolean isComplete() {
        // bounds needs no check here, as it is built in the same call that sets corner2.
        return corner1 != null && corner2 != null && teleportPoint != null;
    }

    /**
     * Draw the frame for visualization
     */
    public void drawFrame() {
        if (bounds != null) {
            bounds.drawFrame(player);
        }
    }

    /**
     * Remove visual frame blocks client-side
     */
    public void removeFrame() {
        if (bounds != null) {
            bounds.removeFrame(player);
        }
    }
}
