/*
 * Subcommand that turns on a player's AFK zone preview: it reloads the bounds registry and then
 * asks AfkShowListener to draw nearby area frames for that player.
 */
package me.lanneza.afkShards.commands.afkadmin;

import java.util.List;

import me.lanneza.afkShards.arealogic.AfkBoundsRegistry;
import me.lanneza.afkShards.commands.SubCommand;
import me.lanneza.afkShards.listeners.AfkShowListener;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ShowCommand implements SubCommand {

    @Override
    public String getName() {
        return "show";
    }

    @Override
    public String getDescription() {
        return "Show the afk locations";
    }

    @Override
    public String getUsage() {
        return "/afkadmin show";
    }

    @Override
    public List<String> getAliases() {
        return List.of();
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        // Players only, because the preview is drawn with per-player block changes.
        if (!(sender instanceof Player player)){
            sender.sendMessage("Only players can use this command.");
            return;
        }

        if (!sender.hasPermission("afkshards.admin")) {
            sender.sendMessage("§cYou don't have permission to do that!");
            return;
        }

        // If no listener has been built, nothing is reloaded and the player gets no confirmation.
        AfkShowListener listener = AfkShowListener.get();
        if (listener != null) {
            // Bounds are reloaded before view mode is enabled, since enabling draws frames from
            // the registry right away.
            AfkBoundsRegistry.loadBounds();
            listener.enableViewMode(player);
            player.sendMessage("§aDisplaying all AFK zones within range.");
        }
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args) {
        return List.of();
    }
}
