/*
 * Contract for an admin subcommand: name, help text, aliases, the action run for a sender, and tab
 * completions.
 */
package me.lanneza.afkShards.commands;

import java.util.List;

import org.bukkit.command.CommandSender;

public interface SubCommand {
    String getName();

    String getDescription();

    String getUsage();

    List<String> getAliases();

    void perform(CommandSender sender, String[] args);

    List<String> tabComplete(CommandSender sender, String[] args);
}
