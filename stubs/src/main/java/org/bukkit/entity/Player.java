// Stand-in for the Paper API: a player on an offline-mode server; what its client receives is printed.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.data.BlockData;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player extends HumanEntity {
    private final UUID uniqueId;
    private boolean op;
    private InventoryView openInventory;

    public Player(String name, Location location) {
        super(name, location);
        // The UUID an offline-mode server gives this name.
        uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * Every permission the plug-in checks defaults to op in its plugin.yml.
     */
    @Override
    public boolean hasPermission(String name) {
        // The permission name is ignored, unlike Bukkit, which checks the player's attachments and
        // each permission's default.
        return op;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public boolean teleport(Location to) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, location, to);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return false;
        location = to;
        sendMessage("teleported to " + to.getX() + " " + to.getY() + " " + to.getZ());
        return true;
    }

    public int getClientViewDistance() {
        // This is fixed at 10, where Bukkit reports the client's own setting.
        return 10;
    }

    public void sendTitle(String title, String subtitle) {
        sendMessage("title: " + title + " | " + subtitle);
    }

    public void sendBlockChange(Location location, BlockData data) {
        sendMessage("block " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ() + " " + data.getMaterial());
    }

    public InventoryView openInventory(Inventory inventory) {
        // No InventoryOpenEvent is fired here, so listeners cannot stop the opening as they can on
        // a server.
        openInventory = new InventoryView(inventory, this);
        sendMessage("inventory " + openInventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) continue;
            String lore = item.getItemMeta().getLore() == null ? "" : " " + item.getItemMeta().getLore();
            sendMessage("  slot " + slot + " " + item.getType() + " " + item.getItemMeta().getDisplayName() + lore);
        }
        return openInventory;
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            Player.this.sendMessage(position.name().toLowerCase() + ": " + BaseComponent.toPlainText(components));
        }
    }
}
