/*
 * Shows or replaces the forum entry in the shared config. Any sender can read it with a bare
 * command, and only serverlinks.admin holders may set it, using a single argument.
 */
package de.pririno.serverlinks.commands;

import de.pririno.serverlinks.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ForumCommand implements CommandExecutor {

    private final Main parent;

    public ForumCommand(Main parent) {
        this.parent = parent;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (args.length == 0) {

            String forum = (String) parent.getConfig().get("forum");
            commandSender.sendMessage("§1-----------------------------------");
            commandSender.sendMessage("§6Forum: §e " + forum);
            commandSender.sendMessage("§1-----------------------------------");

            return true;

        } else if (args.length == 1 && commandSender.hasPermission("serverlinks.admin")) {
            // With one argument the join returns it unchanged, so "/forum example.org" stores
            // "example.org" under the forum key.
            String processedString = String.join(" ", args);
            parent.getConfig().set("forum", processedString);
            // Writes the updated configuration to disk immediately, so the new value survives a
            // restart.
            parent.saveConfig();
            commandSender.sendMessage(ChatColor.GREEN + "The Forum link has been set!");
            return true;
        } else {
            return false;
        }
    }
}
