/*
 * Subcommand through which a player with afkshards.admin confirms an AFK area in progress; the
 * work is passed to the AfkAreaCreator supplied at construction.
 */
package me.lanneza.afkShards.commands.afkadmin;

import java.util.List;

import me.lanneza.afkShards.arealogic.AfkAreaCreator;
import me.lanneza.afkShards.commands.SubCommand;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ConfirmCommand implements SubCommand {

    AfkAreaCreator creator;

    public ConfirmCommand(AfkAreaCreator creator) {
        this.creator = creator;
    }

    @Override
    public String getName() {
        return "confirm";
    }

    @Override
    public String getDescription() {
        return "Confirm the creation of an AFK area.";
    }

    @Override
    public String getUsage() {
        return "/afkadmin confirm";
    }

    @Override
    public List<String> getAliases() {
        return List.of();
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        // Non-players are turned away first, so the console never reaches the permission check or
        // the creator.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can use this command.");
            return;
        }

        if (!sender.hasPermission("afkshards.admin")) {
            sender.sendMessage("§cYou don't have permission to do that!");
            return;
        }
        // Only the player is passed, not args, so any words typed after confirm have no effect
        // here.
        creator.confirmArea(player);
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args) {
        return List.of();
    }
}
