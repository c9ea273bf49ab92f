/*
 * Drives interactive setup of a new AFK area. startAfkSetup opens a session in the shared
 * AfkAreaManager and refreshes the saved bounds, then a temporary listener waits for a
 * right-clicked block as the first corner; a tick later a second listener waits for the other
 * corner, and a tick after that the frame is drawn and clickable confirm and cancel links are
 * sent. confirmArea stores the admin's position as the teleport point and lets the manager save
 * the session; cancelArea drops it. Each listener unregisters itself once it takes a corner,
 * rejects one, or finds its session gone or replaced.
 */
package me.lanneza.afkShards.arealogic;

import java.util.ArrayList;

import me.lanneza.afkShards.AFKShards;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.event.HoverEvent;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class AfkAreaCreator {
    /**
     * Same list object the registry holds and refills in place, so it also reflects areas the
     * registry adds later; clicked corners inside any of these are refused.
     */
    private ArrayList<AfkBounds> afkBounds;

    AfkAreaManager manager;
    /**
     * Reassigned by every start, confirm and cancel call, so it holds the session of whichever
     * player called in most recently.
     */
    AfkAreaSession session;

    public AfkAreaCreator(AfkAreaManager manager) {
        this.manager = manager;
    }

    public void startAfkSetup(Player player) {
        manager.startSession(player);
        session = manager.getSession(player);

        // Make sure afkBounds is up to date
        AfkBoundsRegistry.loadBounds();
        // loadBounds clears and refills the registry list rather than replacing it, so the
        // reference taken here stays the live list.
        afkBounds = AfkBoundsRegistry.getAllBounds();

        waitForFirstClick(player);
    }

    public void confirmArea(Player player) {
        session = manager.getSession(player);

        if (session == null) {
            player.sendMessage("§cNo session to confirm.");
            return;
        }

        // The teleport point is wherever the admin stands at the moment of confirming, yaw and
        // pitch included, and the manager saves it with the area.
        session.setTeleportPoint(player.getLocation());
        // The manager removes the session whether or not the save succeeds.
        manager.confirmSession(player);
    }

    public void cancelArea(Player player){
        session = manager.getSession(player);
        if (session == null) {
            player.sendMessage("§cNo session to cancel.");
        }
        // Reached even without a session; the manager then finds nothing to remove and sends no
        // message.
        manager.cancelSession(player);
    }

    private void waitForFirstClick(Player player) {
        player.sendMessage("Right click the first corner of the afk location");

        // Captured so the listener can tell its own session from a newer one started for the same
        // player.
        AfkAreaSession setupSession = session;
        Listener listener = new Listener() {
            @EventHandler
            public void onFirstClick(PlayerInteractEvent event) {
                // Get the player
                if (!event.getPlayer().equals(player)) return;
                // A cancelled, failed or restarted setup leaves no session or a new one, and this
                // listener stops waiting.
                if (!manager.hasSession(player) || manager.getSession(player) != setupSession) {
                    HandlerList.unregisterAll(this);
                    return;
                }

                // Right click check
                if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

                // Clicked block
                Block firstBlock = event.getClickedBlock();
                if (firstBlock == null) return;

                // If the block is inside a region do not allow
                event.setCancelled(true);
                // The event is cancelled before this check, so the clicked block is never used or
                // built against, even when the corner is refused; a refusal ends the whole
                // session, not just this click.
                for (AfkBounds afkBound : afkBounds) {
                    if (afkBound.contains(firstBlock.getLocation())) {
                        player.sendMessage("This is inside an already created afk location");
                        cancelArea(player);
                        HandlerList.unregisterAll(this);
                        return;
                    }
                }

                player.sendMessage("First corner selected: " + firstBlock.getX() + " " + firstBlock.getY() + " " + firstBlock.getZ());

                // Save the first block
                Location corner1 = firstBlock.getLocation();
                session.setCorner1(corner1);

                // Unregister the first click listener
                HandlerList.unregisterAll(this);

                // Show the block for the player
                Bukkit.getScheduler().runTaskLater(AFKShards.instance, () -> {

                    // Registering the second listener a tick later keeps any further interact
                    // events from the same click out of it.
                    waitForSecondClick(player, corner1);

                    // Only this player's client sees the glass; the world block itself is
                    // unchanged.
                    player.sendBlockChange(corner1, Material.LIGHT_BLUE_STAINED_GLASS.createBlockData());

                }, 1L);

            }
        };

        Bukkit.getPluginManager().registerEvents(listener, AFKShards.instance);

    }

    private void waitForSecondClick(Player player, Location corner1) {
        player.sendMessage("Right click the second corner of the afk location");

        AfkAreaSession setupSession = session;
        Listener listener = new Listener() {

            @EventHandler
            public void onSecondClick(PlayerInteractEvent event) {
                // Get the player
                if (!event.getPlayer().equals(player)) return;
                // A cancelled, failed or restarted setup leaves no session or a new one, and this
                // listener stops waiting.
                if (!manager.hasSession(player) || manager.getSession(player) != setupSession) {
                    HandlerList.unregisterAll(this);
                    return;
                }

                // Right click check
                if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

                // Clicked block
                Block secondBlock = event.getClickedBlock();
                if (secondBlock == null) return;

                // If the block is inside a region do not allow
                event.setCancelled(true);
                // As with the first corner, only the clicked block is tested against the saved
                // areas.
                for (AfkBounds afkBound : afkBounds) {
                    if (afkBound.contains(secondBlock.getLocation())) {
                        player.sendMessage("This is inside an already created AFK location.");
                        cancelArea(player);
                        HandlerList.unregisterAll(this);
                        return;
                    }
                }

                player.sendMessage("Second corner selected: " + secondBlock.getX() + " " + secondBlock.getY() + " " + secondBlock.getZ());

                // Save the second corner location in session
                Location corner2 = secondBlock.getLocation();
                // setCorner2 builds the session's AfkBounds from both corners, which
                // handleSelection then draws.
                session.setCorner2(corner2);

                // Unregister the second click listener
                HandlerList.unregisterAll(this);

                Bukkit.getScheduler().runTaskLater(AFKShards.instance, () -> {
                    player.sendBlockChange(corner2, Material.LIGHT_BLUE_STAINED_GLASS.createBlockData());

                    // continue to the next step after 1 tick delay
                    handleSelection(player, corner1, corner2);

                }, 1L);

            }
        };

        Bukkit.getPluginManager().registerEvents(listener, AFKShards.instance);
    }

    private void handleSelection(Player player, Location corner1, Location corner2) {
        if (corner1 == null || corner2 == null) {
            player.sendMessage("§cCorners are not set properly!");
            return;
        }

        // Draw the frame around the area
        session.getBounds().drawFrame(player);

        player.sendMessage("§eStand where players will teleport, then click below to finish.");

        showClickableConfirmCancel(player);

    }

    private void showClickableConfirmCancel(Player player) {
        // Create hover message
        Component hoverConfirm = Component.text("/afkadmin confirm");
        Component hoverCancel = Component.text("/afkadmin cancel");

        // Message component itself
        Component message = Component.text("Confirm selection? ")
                .append(Component.text("[Confirm]")
                        .color(NamedTextColor.GREEN)
                        .clickEvent(ClickEvent.runCommand("/afkadmin confirm"))
                        .hoverEvent(HoverEvent.showText(hoverConfirm))
                )
                .append(Component.text(" "))
                .append(Component.text("[Cancel]")
                        .color(NamedTextColor.RED)
                        .clickEvent(ClickEvent.runCommand("/afkadmin cancel"))
                        .hoverEvent(HoverEvent.showText(hoverCancel))
                );


        // The links run /afkadmin confirm and /afkadmin cancel as the player when clicked, and
        // hovering shows which command will run.
        player.sendMessage(message);

    }
}
