// Stand-in for the Bukkit API: only the members ServerLinks calls.
package org.bukkit.command;

public abstract class Command {
}
