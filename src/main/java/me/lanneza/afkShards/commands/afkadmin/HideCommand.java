/*
 * Subcommand that ends a player's AFK zone preview by calling disableViewMode on the
 * AfkShowListener, which puts the player's real blocks back on their client.
 */
package me.lanneza.afkShards.commands.afkadmin;

import java.util.List;

import me.lanneza.afkShards.commands.SubCommand;
import me.lanneza.afkShards.listeners.AfkShowListener;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HideCommand implements SubCommand {

    @Override
    public String getName() {
        return "hide";
    }

    @Override
    public String getDescription() {
        return "Hide the afk locations";
    }

    @Override
    public String getUsage() {
        return "/afkadmin hide";
    }

    @Override
    public List<String> getAliases() {
        return List.of();
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        // Only a Player has client-side block changes to undo, so other senders are stopped here.
        if (!(sender instanceof Player player)){
            sender.sendMessage("Only players can use this command.");
            return;
        }

        if (!sender.hasPermission("afkshards.admin")) {
            sender.sendMessage("§cYou don't have permission to do that!");
            return;
        }

        // get() returns the last AfkShowListener built, or null if none was; with null the command
        // does nothing and sends no message.
        AfkShowListener listener = AfkShowListener.get();
        if (listener != null) {
            listener.disableViewMode(player);
        }
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args) {
        return List.of();
    }
}
