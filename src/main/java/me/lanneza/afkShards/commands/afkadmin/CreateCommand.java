/*
 * Subcommand that starts AFK area setup for a player holding afkshards.admin, by calling
 * startAfkSetup on the AfkAreaCreator supplied at construction.
 */
package me.lanneza.afkShards.commands.afkadmin;

import java.util.List;

import me.lanneza.afkShards.arealogic.AfkAreaCreator;
import me.lanneza.afkShards.commands.SubCommand;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CreateCommand implements SubCommand {

    AfkAreaCreator creator;

    public CreateCommand(AfkAreaCreator creator) {
        this.creator = creator;
    }

    @Override
    public String getName() {
        return "create";
    }

    @Override
    public String getDescription() {
        return "Create an AFK area";
    }

    @Override
    public String getUsage() {
        return "/afkadmin create <areaName>";
    }

    @Override
    public List<String> getAliases() {
        return List.of();
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        // Sender kind is checked before permission: a console gets the players-only message even
        // if it holds afkshards.admin.
        if (!(sender instanceof Player player)){
            sender.sendMessage("Only players can use this command.");
            return;
        }

        if (!sender.hasPermission("afkshards.admin")) {
            sender.sendMessage("§cYou don't have permission to do that!");
            return;
        }
        // The cancel and confirm subcommands call cancelArea and confirmArea on an AfkAreaCreator
        // of the same type, the other end of the setup begun here.
        creator.startAfkSetup(player);
    }


    @Override
    public List<String> tabComplete(CommandSender sender, String[] args) {
        return List.of();
    }
}
