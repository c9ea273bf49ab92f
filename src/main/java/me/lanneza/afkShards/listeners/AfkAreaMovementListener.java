/*
 * Starts and stops AFK shard earning as a player walks or teleports across an AFK area's edge. Old
 * and new spots are each checked with the AfkShardEarner, and only a change between inside and
 * outside calls it.
 */
package me.lanneza.afkShards.listeners;

import me.lanneza.afkShards.util.AfkShardEarner;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class AfkAreaMovementListener implements Listener {

    private final AfkShardEarner manager;

    public AfkAreaMovementListener(AfkShardEarner manager) {
        this.manager = manager;
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();

        // Moves within one block, such as turning the head, are skipped before any area lookup.
        if (movedToNewBlock(event)) {
            boolean wasIn = manager.isInAfkArea(event.getFrom());
            boolean nowIn = manager.isInAfkArea(event.getTo());

            if (!wasIn && nowIn) {
                manager.startEarning(player);
            } else if (wasIn && !nowIn) {
                manager.stopEarning(player);
            }
        }
    }

    @EventHandler
    public void onPlayerTeleport(PlayerTeleportEvent event) {
        Player player = event.getPlayer();

        // PlayerTeleportEvent extends PlayerMoveEvent, so the same block test applies; a teleport
        // from one area straight into another calls neither start nor stop.
        if (movedToNewBlock(event)) {
            boolean wasIn = manager.isInAfkArea(event.getFrom());
            boolean nowIn = manager.isInAfkArea(event.getTo());

            if (!wasIn && nowIn) {
                manager.startEarning(player);
            } else if (wasIn && !nowIn) {
                manager.stopEarning(player);
            }
        }
    }

    private boolean movedToNewBlock(PlayerMoveEvent event) {
        return !event.getFrom().getBlock().equals(event.getTo().getBlock());
    }
}
