/*
 * Runs a repeating per-player task that pays shards while the player stands inside any registered
 * AFK area. startEarning shows a title and schedules the task. Each run updates an action-bar
 * countdown, and when the countdown drops below zero it credits shardsPerInterval through
 * ShardStorage and restarts. Leaving every area makes the task call stopEarning, which cancels it.
 * activeTasks, keyed by player UUID, holds at most one task per player, and stopAll cancels them
 * all.
 */
package me.lanneza.afkShards.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.lanneza.afkShards.AFKShards;
import me.lanneza.afkShards.arealogic.AfkBoundsRegistry;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class AfkShardEarner {

    private final Map<UUID, BukkitTask> activeTasks = new HashMap<>();
    /**
     * Config values are read once when the earner is built, so a later config change needs a new
     * instance to take effect.
     */
    private int intervalSeconds = AFKShards.instance.getConfig().getInt("shard-earning.interval-seconds", 10);
    private int shardsPerInterval = AFKShards.instance.getConfig().getInt("shard-earning.shards-per-interval", 10);
    private String title = AFKShards.instance.getConfig().getString("titles.afk-start");
    /**
     * %seconds% is filled in once here with the interval, while the action-bar text is filled in
     * again on every run.
     */
    private String subtitle = AFKShards.instance.getConfig().getString("titles.afk-subtitle").replace("%seconds%", String.valueOf(intervalSeconds));
    private String actionbar = AFKShards.instance.getConfig().getString("messages.earning-actionbar");

    public void startEarning(Player player) {
        // A repeat call for a player who is already earning does nothing, so titles and tasks are
        // never doubled.
        if (activeTasks.containsKey(player.getUniqueId())) return;
        player.sendTitle(title, subtitle);
        // This is a one-element array so the anonymous runnable can change the count, since a
        // captured local must be effectively final.
        final int[] countdown = {intervalSeconds};
        // The first run comes after 5 ticks, and later runs come every 20 ticks.
        BukkitTask task = new BukkitRunnable() {
            @Override
            public void run() {
                if (!isInAfkArea(player.getLocation())) {
                    // This removes the player's map entry and cancels this very task.
                    stopEarning(player);
                    return;
                }

                player.spigot().sendMessage(ChatMessageType.ACTION_BAR,
                        new TextComponent(actionbar.replace("%seconds%", String.valueOf(countdown[0]))));

                // With an interval of 10, the bar shows 10 down to 0 and then the count hits -1,
                // which pays out and resets to 10, so each payout takes 11 runs.
                countdown[0]--;
                if (countdown[0] < 0) {
                    giveShards(player);
                    countdown[0] = intervalSeconds;
                }
            }
        }.runTaskTimer(AFKShards.instance, 5L, 20L);

        activeTasks.put(player.getUniqueId(), task);
    }

    public void stopEarning(Player player) {
        BukkitTask task = activeTasks.remove(player.getUniqueId());
        if (task != null) task.cancel();
    }

    public void stopAll() {
        for (BukkitTask task : activeTasks.values()) {
            task.cancel();
        }
        activeTasks.clear();
    }

    public boolean isInAfkArea(Location loc) {
        // With no bounds registered this is false, so an earning task stops on its first run.
        return AfkBoundsRegistry.getAllBounds().stream().anyMatch(b -> b.contains(loc));
    }

    private void giveShards(Player player) {
        ShardStorage.getInstance().addShards(player, shardsPerInterval);
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR,
                new TextComponent(ChatColor.GREEN + "✅" + ChatColor.GRAY + " You earned shards!"));
    }
}
