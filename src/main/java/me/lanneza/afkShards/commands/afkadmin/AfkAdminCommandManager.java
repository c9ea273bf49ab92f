/*
 * Dispatches /afkadmin by its first word. With no word or an unknown one, the sender gets one
 * usage line per subcommand, in list order, instead of an error. Tab completion splits the same
 * way: the first word completes from subcommand names, and later words go to the chosen
 * subcommand's own completer.
 */
package me.lanneza.afkShards.commands.afkadmin;

import java.util.Arrays;
import java.util.List;

import me.lanneza.afkShards.arealogic.AfkAreaCreator;
import me.lanneza.afkShards.arealogic.AfkAreaManager;
import me.lanneza.afkShards.commands.SubCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Routes /afkadmin to its subcommands by name or alias, passing the remaining arguments.
 */
public class AfkAdminCommandManager implements CommandExecutor, TabCompleter {

    private final List<SubCommand> subCommands;

    public AfkAdminCommandManager() {
        // Create, confirm and cancel share one creator so they act on the same pending setup.
        AfkAreaCreator creator = new AfkAreaCreator(new AfkAreaManager());
        subCommands = List.of(new CreateCommand(creator), new ConfirmCommand(creator), new CancelCommand(creator),
                new DeleteCommand(), new ShowCommand(), new HideCommand());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A bare /afkadmin never reaches find, so args[0] is read only when it exists.
        SubCommand subCommand = args.length == 0 ? null : find(args[0]);
        if (subCommand == null) {
            for (SubCommand sub : subCommands) {
                sender.sendMessage("§e" + sub.getUsage() + " §7- " + sub.getDescription());
            }
            return true;
        }
        // Dropping index 0 removes the subcommand word, so "/afkadmin create" hands perform an
        // empty array, not null.
        subCommand.perform(sender, Arrays.copyOfRange(args, 1, args.length));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            // The typed prefix is lowercased and matched against names as stored, in list order;
            // aliases are never suggested.
            return subCommands.stream().map(SubCommand::getName).filter(name -> name.startsWith(args[0].toLowerCase())).toList();
        }
        SubCommand subCommand = find(args[0]);
        return subCommand == null ? List.of() : subCommand.tabComplete(sender, Arrays.copyOfRange(args, 1, args.length));
    }

    private SubCommand find(String name) {
        for (SubCommand sub : subCommands) {
            // Names match ignoring case, but aliases are looked up by the lowercased word, so an
            // alias matches only if it is stored in lower case.
            if (sub.getName().equalsIgnoreCase(name) || sub.getAliases().contains(name.toLowerCase())) return sub;
        }
        return null;
    }
}
