/*
 * Represents an axis-aligned block box in one world, built from two clicked corners and normalized
 * to a min and max on each axis. Only the world name and the two clicked blocks are persisted;
 * load rebuilds the box from them, so min and max are not stored. The class also keeps a list of
 * frame block positions, generated on construction and grown or shrunk by drawFrame and
 * removeFrame, which send fake glass or the real block data to one player. contains is the
 * inclusive membership test the setup listeners use to refuse corners inside saved areas.
 */
package me.lanneza.afkShards.arealogic;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class AfkBounds {
    // Full bounds
    private final String worldName;
    /**
     * Inclusive block coordinates: the box covers every block from min to max on each axis.
     */
    private final int minX, maxX, minY, maxY, minZ, maxZ;
    // First and second clicked blocks
    private final int firstBlockX, firstBlockY, firstBlockZ;
    private final int secondBlockX, secondBlockY, secondBlockZ;

    /**
     * Edges of the box as individual block locations, with corner blocks appearing more than once;
     * getFrameLocations hands out this same list.
     */
    ArrayList<Location> frameLocations;

    public AfkBounds(Location corner1, Location corner2) {
        this.worldName = corner1.getWorld().getName();

        // Full bounds
        this.minX = Math.min(corner1.getBlockX(), corner2.getBlockX());
        this.maxX = Math.max(corner1.getBlockX(), corner2.getBlockX());

        this.minY = Math.min(corner1.getBlockY(), corner2.getBlockY());
        this.maxY = Math.max(corner1.getBlockY(), corner2.getBlockY());

        this.minZ = Math.min(corner1.getBlockZ(), corner2.getBlockZ());
        this.maxZ = Math.max(corner1.getBlockZ(), corner2.getBlockZ());

        // Clicked corners
        this.firstBlockX = corner1.getBlockX();
        this.firstBlockY = corner1.getBlockY();
        this.firstBlockZ = corner1.getBlockZ();

        this.secondBlockX = corner2.getBlockX();
        this.secondBlockY = corner2.getBlockY();
        this.secondBlockZ = corner2.getBlockZ();

        this.frameLocations = new ArrayList<>();

        generateFrameLocations(corner1.getWorld());
    }

    /**
     * Save bounds to YAML
     */
    public void save(ConfigurationSection section) {
        // These keys must match the ones load reads; the manager adds its teleport data to the
        // same section under teleport.
        section.set("world", worldName);

        section.set("firstBlockX", firstBlockX);
        section.set("firstBlockY", firstBlockY);
        section.set("firstBlockZ", firstBlockZ);

        section.set("secondBlockX", secondBlockX);
        section.set("secondBlockY", secondBlockY);
        section.set("secondBlockZ", secondBlockZ);
    }

    /**
     * Load bounds from YAML
     */
    public static AfkBounds load(ConfigurationSection section) {
        String worldName = section.getString("world");
        World world = Bukkit.getWorld(worldName);
        // An area whose world is not loaded yields null, which the registry leaves out of its
        // list.
        if (world == null) return null;

        // A missing key reads as 0, so a damaged entry gives a box reaching to that axis origin
        // instead of an error.
        int firstBlockX = section.getInt("firstBlockX");
        int firstBlockY = section.getInt("firstBlockY");
        int firstBlockZ = section.getInt("firstBlockZ");

        int secondBlockX = section.getInt("secondBlockX");
        int secondBlockY = section.getInt("secondBlockY");
        int secondBlockZ = section.getInt("secondBlockZ");

        Location location1 = new Location(world, firstBlockX, firstBlockY, firstBlockZ);
        Location location2 = new Location(world, secondBlockX, secondBlockY, secondBlockZ);

        AfkBounds bounds = new AfkBounds(location1, location2);
        bounds.generateFrameLocations(world);
        return bounds;
    }

    /**
     * Draws the cuboid frame client-side
     */
    public void drawFrame(Player player) {
        // Bottom horizontal edges
        highlightEdge(player, minY, true);

        // Top horizontal edges
        highlightEdge(player, maxY, true);

        // Vertical edges
        drawVertical(player, minX, minY, maxY, minZ, true);
        drawVertical(player, minX, minY, maxY, maxZ, true);
        drawVertical(player, maxX, minY, maxY, minZ, true);
        drawVertical(player, maxX, minY, maxY, maxZ, true);
    }

    /**
     * Remove frame client-side
     */
    public void removeFrame(Player player) {
        // Bottom horizontal edges
        highlightEdge(player, minY, false);

        // Top horizontal edges
        highlightEdge(player, maxY, false);

        // Vertical edges
        drawVertical(player, minX, minY, maxY, minZ, false);
        drawVertical(player, minX, minY, maxY, maxZ, false);
        drawVertical(player, maxX, minY, maxY, minZ, false);
        drawVertical(player, maxX, minY, maxY, maxZ, false);
    }

    /**
     * Unlike drawFrame, this reads the stored frame list, so it shows whatever positions the list
     * currently holds, within 50 blocks of the player.
     */
    public void drawFrameIfInRange(Player player) {
        Location playerLoc = player.getLocation();
        int range = 50; // blocks distance for showing frame

        for (Location edgeLoc : getFrameLocations()) {
            // Compares squared distance, 50 blocks gives 2500, and skips the square root.
            // Locations in another world are skipped, as no distance to them can be measured.
            if (edgeLoc.getWorld().equals(playerLoc.getWorld()) && playerLoc.distanceSquared(edgeLoc) <= range * range) {
                player.sendBlockChange(edgeLoc, Material.LIGHT_BLUE_STAINED_GLASS.createBlockData());
            }
        }
    }

    /**
     * Worked size: x 0..2, y 0..1, z 0..3 gives per height 3×2 + 4×2 = 14 entries, 28 for both
     * heights, plus 4 columns of 2 = 8, so 36 entries with corners counted several times; a flat
     * box where minY equals maxY adds its rectangle twice.
     */
    private void generateFrameLocations(World world) {
        // A fresh list is made on each call, so calling it again replaces the entries instead of
        // adding to them.
        frameLocations = new ArrayList<>();

        // Top and bottom rectangles
        for (int y : new int[]{ minY, maxY }) {
            for (int x = minX; x <= maxX; x++) {
                frameLocations.add(new Location(world, x, y, minZ));
                frameLocations.add(new Location(world, x, y, maxZ));
            }
            for (int z = minZ; z <= maxZ; z++) {
                frameLocations.add(new Location(world, minX, y, z));
                frameLocations.add(new Location(world, maxX, y, z));
            }
        }

        // Vertical edges (4 columns)
        for (int y = minY; y <= maxY; y++) {
            frameLocations.add(new Location(world, minX, y, minZ));
            frameLocations.add(new Location(world, minX, y, maxZ));
            frameLocations.add(new Location(world, maxX, y, minZ));
            frameLocations.add(new Location(world, maxX, y, maxZ));
        }
    }

    public ArrayList<Location> getFrameLocations() {
        return frameLocations;
    }

    // ---------------------------------- Helper methods ----------------------------------------//
    private void highlightEdge(Player player, int y, boolean highlight) {
        // North side (min Z)
        for (int x = minX; x <= maxX; x++) {
            // Walks the rectangle at height y around its perimeter, north, east, south then west;
            // the locations use the player's current world, not the stored world name.
            Location loc = new Location(player.getWorld(), x, y, minZ);
            if (!highlight) {
                // Resending the real server block restores what the client showed before the
                // glass, and one matching entry leaves the frame list.
                player.sendBlockChange(loc, loc.getBlock().getBlockData());
                frameLocations.remove(loc);
            } else {
                player.sendBlockChange(loc, Material.LIGHT_BLUE_STAINED_GLASS.createBlockData());
                frameLocations.add(loc);
            }
        }

        // East side (max X)
        for (int z = minZ; z <= maxZ; z++) {
            Location loc = new Location(player.getWorld(), maxX, y, z);
            if (!highlight) {
                player.sendBlockChange(loc, loc.getBlock().getBlockData());
                frameLocations.remove(loc);
            } else {
                player.sendBlockChange(loc, Material.LIGHT_BLUE_STAINED_GLASS.createBlockData());
                frameLocations.add(loc);
            }
        }

        // South side (max Z)
        for (int x = maxX; x >= minX; x--) {
            Location loc = new Location(player.getWorld(), x, y, maxZ);
            if (!highlight) {
                player.sendBlockChange(loc, loc.getBlock().getBlockData());
                frameLocations.remove(loc);
            } else {
                player.sendBlockChange(loc, Material.LIGHT_BLUE_STAINED_GLASS.createBlockData());
                frameLocations.add(loc);
            }
        }

        // West side (min X)
        for (int z = maxZ; z >= minZ; z--) {
            Location loc = new Location(player.getWorld(), minX, y, z);
            if (!highlight) {
                player.sendBlockChange(loc, loc.getBlock().getBlockData());
                frameLocations.remove(loc);
            } else {
                player.sendBlockChange(loc, Material.LIGHT_BLUE_STAINED_GLASS.createBlockData());
                frameLocations.add(loc);
            }
        }
    }

    /**
     * Draws or restores one column at (x, z) from minY to maxY inclusive, updating the frame list
     * the same way highlightEdge does.
     */
    private void drawVertical(Player player, int x, int minY, int maxY, int z, boolean highlight) {
        for (int y = minY; y <= maxY; y++) {
            Location loc = new Location(player.getWorld(), x, y, z);
            if (!highlight) {
                player.sendBlockChange(loc, loc.getBlock().getBlockData());
                frameLocations.remove(loc);
            } else {
                player.sendBlockChange(loc, Material.LIGHT_BLUE_STAINED_GLASS.createBlockData());
                frameLocations.add(loc);
            }
        }
    }

    //----------------------------------------- Helper ----------------------------------------//

    public boolean contains(Location loc) {
        // Check the world name
        if (!loc.getWorld().getName().equalsIgnoreCase(getWorldName())) return false;
        // Create the cube to pass
        int x = loc.getBlockX(), y = loc.getBlockY(), z = loc.getBlockZ();
        // Both ends are inclusive: with minX 0 and maxX 2, x 2 is inside and x 3 is not. The world
        // is matched by name, ignoring case, before any coordinate is compared.
        return x >= minX && x <= maxX
                && y >= minY && y <= maxY
                && z >= minZ && z <= maxZ;
    }

    private String getWorldName() {
        return worldName;
    }

}
