/*
 * Subcommand that lets a player with the afkshards.admin permission cancel an AFK area being
 * built, by handing that player to the AfkAreaCreator supplied at construction.
 */
package me.lanneza.afkShards.commands.afkadmin;

import java.util.List;

import me.lanneza.afkShards.arealogic.AfkAreaCreator;
import me.lanneza.afkShards.commands.SubCommand;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CancelCommand implements SubCommand {

    AfkAreaCreator creator;

    public CancelCommand(AfkAreaCreator creator) {
        this.creator = creator;
    }

    @Override
    public String getName() {
        return "cancel";
    }

    @Override
    public String getDescription() {
        return "Cancel the creation of an AFK area.";
    }

    @Override
    public String getUsage() {
        return "/afkadmin cancel";
    }

    @Override
    public List<String> getAliases() {
        return List.of();
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        // The player check comes before the permission check, so a console sender is told only
        // players may use it, whatever its permissions.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can use this command.");
            return;
        }

        if (!sender.hasPermission("afkshards.admin")) {
            sender.sendMessage("§cYou don't have permission to do that!");
            return;
        }
        // Reached only by a player holding afkshards.admin; the creator is given the player alone
        // to work from.
        creator.cancelArea(player);
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args) {
        return List.of();
    }
}
