package me.lanneza.afkShards.listeners;

import me.lanneza.afkShards.util.GuiManager;
import me.lanneza.afkShards.util.ShardStorage;
import me.lanneza.afkShards.util.ShopManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Clicks in the shop GUI buy the clicked item with shards.
 */
public class ShopGuiListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!event.getView().getTitle().equals("Shop GUI")) return;
        // The GUI is a menu, so no item may be taken out of it.
        event.setCancelled(true);

        ItemStack item = event.getCurrentItem();
        // Slot 18 shows the balance and is not for sale.
        if (item == null || event.getRawSlot() == 18 || !(event.getWhoClicked() instanceof Player player)) return;
        String name = item.getItemMeta().getDisplayName();
        int price = ShopManager.getPrice(name);
        // -1 stands for an item that shop.yml did not hold at start-up.
        if (price < 0) return;

        // removeShards has no lower bound, so the balance is checked here.
        ShardStorage storage = ShardStorage.getInstance();
        if (storage.getShards(player) < price) {
            player.sendMessage("§cYou don't have enough shards for this!");
            return;
        }

        // The shards are taken before the command runs. The console runs it, so the buyer needs no
        // permission for it.
        storage.removeShards(player, price);
        // Every %player% in the configured command becomes the buyer's name, e.g. "give Bob
        // golden_apple 1".
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), ShopManager.getCommand(name).replace("%player%", player.getName()));
        player.sendMessage("§aYou bought " + name + " §afor " + price + " shards.");
        // Reopening redraws slot 18 with the new balance.
        GuiManager.getInstance().openShopGui(player);
    }
}
