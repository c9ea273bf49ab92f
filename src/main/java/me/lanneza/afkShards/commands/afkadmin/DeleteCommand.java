/*
 * Subcommand that, for a player with afkshards.admin, opens the delete GUI held by the GuiManager
 * singleton.
 */
package me.lanneza.afkShards.commands.afkadmin;

import java.util.List;

import me.lanneza.afkShards.commands.SubCommand;
import me.lanneza.afkShards.util.GuiManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DeleteCommand implements SubCommand {

    @Override
    public String getName() {
        return "delete";
    }

    @Override
    public String getDescription() {
        return "Delete an afk area";
    }

    @Override
    public String getUsage() {
        return "/afkadmin delete <afk area>";
    }

    @Override
    public List<String> getAliases() {
        return List.of();
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        // Players only, since the GUI is opened for a Player; the console gets a plain message and
        // nothing opens.
        if (!(sender instanceof Player player)){
            sender.sendMessage("Only players can use this command.");
            return;
        }

        if (!sender.hasPermission("afkshards.admin")) {
            sender.sendMessage("§cYou don't have permission to do that!");
            return;
        }
        // GuiManager.getInstance() is called on each use rather than held in a field, so it reads
        // whatever instance is current at that time.
        GuiManager.getInstance().openDeleteGui(player);
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args) {
        return List.of();
    }
}
