// Stand-in for the Bukkit API: only the members ServerLinks calls.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {

    private Bukkit() {
    }

    /** The console prints to standard output, without colour codes. */
    public static CommandSender getConsoleSender() {
        return message -> System.out.println(message.replaceAll("§.", ""));
    }
}
