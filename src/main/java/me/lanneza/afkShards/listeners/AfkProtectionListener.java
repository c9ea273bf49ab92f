/*
 * Guards every AFK area registered in AfkBoundsRegistry: damage to an entity inside one, block
 * placing and breaking there, and creature spawns there are all cancelled. Each handler scans the
 * registry's current bounds on every event, so newly loaded bounds apply at once, and with no
 * bounds nothing is blocked.
 */
package me.lanneza.afkShards.listeners;

import me.lanneza.afkShards.arealogic.AfkBounds;
import me.lanneza.afkShards.arealogic.AfkBoundsRegistry;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class AfkProtectionListener implements Listener {

    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent event) {
        Entity victim = event.getEntity();
        Entity attacker = event.getDamager();

        // Only the victim's location is tested, so a hit from outside into an area is stopped,
        // while a victim outside is not protected even if the attacker stands inside.
        for (AfkBounds bounds : AfkBoundsRegistry.getAllBounds()) {
            if (bounds.contains(victim.getLocation())) {
                attacker.sendMessage(ChatColor.RED + "You are in a protected area!");
                event.setCancelled(true);
                return;
            }
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        for (AfkBounds bounds : AfkBoundsRegistry.getAllBounds()) {
            // The placed block's location is tested, not the player's.
            if (bounds.contains(event.getBlock().getLocation())) {
                event.getPlayer().sendMessage(ChatColor.RED + "You are in a protected area!");
                event.setCancelled(true);
                return;
            }
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        for (AfkBounds bounds : AfkBoundsRegistry.getAllBounds()) {
            if (bounds.contains(event.getBlock().getLocation())) {
                event.getPlayer().sendMessage(ChatColor.RED + "You are in a protected area!");
                event.setCancelled(true);
                return;
            }
        }
    }

    @EventHandler
    public void onEntitySpawn(CreatureSpawnEvent event) {
        // Spawns are cancelled silently, as the event has no player to tell.
        if (isInAfkArea(event.getLocation())) {
            event.setCancelled(true);
        }
    }

    public boolean isInAfkArea(Location loc) {
        return AfkBoundsRegistry.getAllBounds().stream().anyMatch(b -> b.contains(loc));
    }
}
