// Stand-in for the Bukkit API: only the members ServerLinks calls.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {

    private Bukkit() {
    }

    /** The console prints to standard output, without colour codes, and holds every permission. */
    public static CommandSender getConsoleSender() {
        // Each call makes a new sender, unlike Bukkit, which returns the server's single console
        // sender.
        return new CommandSender() {
            @Override
            public void sendMessage(String message) {
                System.out.println(message.replaceAll("§.", ""));
            }

            @Override
            public boolean hasPermission(String permission) {
                return true;
            }
        };
    }
}
