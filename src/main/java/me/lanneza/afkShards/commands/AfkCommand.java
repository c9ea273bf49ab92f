/*
 * Runs /afk. A player sender gets the teleport menu from the shared GuiManager. Any other sender,
 * such as the console, only gets a refusal message. True is returned either way, so the server
 * prints no usage line.
 */
package me.lanneza.afkShards.commands;

import me.lanneza.afkShards.util.GuiManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /afk opens the menu that teleports the player to an AFK area.
 */
public class AfkCommand implements CommandExecutor {

    private final GuiManager guiManager;

    public AfkCommand(GuiManager guiManager) {
        this.guiManager = guiManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can use this command.");
            return true;
        }
        guiManager.openTeleportGui(player);
        return true;
    }
}
