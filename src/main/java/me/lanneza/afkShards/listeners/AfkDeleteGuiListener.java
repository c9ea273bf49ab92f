package me.lanneza.afkShards.listeners;

import me.lanneza.afkShards.arealogic.AfkBoundsRegistry;
import me.lanneza.afkShards.util.GuiManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Clicks in the delete GUI: an area's barrier deletes that area, the toggle switches to the teleport GUI.
 */
public class AfkDeleteGuiListener implements Listener {

    private final GuiManager guiManager;

    public AfkDeleteGuiListener(GuiManager guiManager) {
        this.guiManager = guiManager;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Inventories are told apart only by view title, so any view with this title is handled
        // here.
        if (!event.getView().getTitle().equals("Delete AFK Area")) return;
        // The GUI is a menu, so no item may be taken out of it.
        event.setCancelled(true);

        ItemStack item = event.getCurrentItem();
        if (item == null || !(event.getWhoClicked() instanceof Player player)) return;
        String name = item.getItemMeta().getDisplayName();

        // The toggle is checked first, so it wins over an area of the same name.
        if (name.equals("Toggle Teleport")) {
            guiManager.openTeleportGui(player);
            return;
        }

        // Only names listed in the GUI's locations delete anything; any other item is ignored.
        if (guiManager.getAfkLocations().containsKey(name)) {
            // Removes the area from areas.yml, the registry and the GUI's list, then shows what is left.
            AfkBoundsRegistry.removeAfkBounds(name);
            guiManager.openDeleteGui(player);
        }
    }
}
