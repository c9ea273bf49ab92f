package me.lanneza.afkShards.listeners;

import me.lanneza.afkShards.util.GuiManager;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Clicks in the teleport GUI: an area's pearl teleports there, the toggle switches to the delete GUI.
 */
public class AfkTeleportGuiListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!event.getView().getTitle().equals("Teleport GUI")) return;
        // The GUI is a menu, so no item may be taken out of it.
        event.setCancelled(true);

        ItemStack item = event.getCurrentItem();
        if (item == null || !(event.getWhoClicked() instanceof Player player)) return;
        String name = item.getItemMeta().getDisplayName();

        if (name.equals("Toggle Delete")) {
            // Without afkshards.configureafk the click is still cancelled, and the teleport GUI
            // stays open.
            if (player.hasPermission("afkshards.configureafk")) {
                GuiManager.getInstance().openDeleteGui(player);
            }
            return;
        }

        // A display name that is no area gives null, so any other item does nothing.
        Location teleportPoint = GuiManager.getInstance().getAfkLocations().get(name);
        if (teleportPoint != null) {
            player.teleport(teleportPoint);
        }
    }
}
