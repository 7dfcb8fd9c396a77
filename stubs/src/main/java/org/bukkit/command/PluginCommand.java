// Stand-in for the Bukkit API: a command declared in a plugin.yml, run by the stand-in server.
package org.bukkit.command;

public final class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false the sender gets the usage from plugin.yml. */
    public void execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit, no permission declared for the command is tested before the executor
        // runs.
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
