/*
 * Bukkit plugin entry point that, once enabled, makes sure a config file exists with its default
 * values merged in and binds eight chat commands to executors. Each executor keeps this same
 * plugin instance, so all of them read and write one shared configuration.
 */
package de.pririno.serverlinks;

import de.pririno.serverlinks.commands.DiscordCommand;
import de.pririno.serverlinks.commands.ForumCommand;
import de.pririno.serverlinks.commands.InstagramCommand;
import de.pririno.serverlinks.commands.TeamspeakCommand;
import de.pririno.serverlinks.commands.TwitchCommand;
import de.pririno.serverlinks.commands.TwitterCommand;
import de.pririno.serverlinks.commands.WebsiteCommand;
import de.pririno.serverlinks.commands.YoutubeCommand;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

public final class Main extends JavaPlugin implements PluginMessageListener {

    public static Main plugin;

    @Override
    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage("§7[§6ServerLinks§7] §aAll links are loaded");
        // Static handle to the running instance, which stays null until onEnable has run.
        plugin = this;
        // Copying defaults makes keys from the bundled default config visible even if the file on
        // disk lacks them. saveDefaultConfig writes that file only when none exists yet.
        this.getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        // Each name must be declared in the plugin description, or getCommand returns null and
        // enabling fails on this call.
        this.getCommand("website").setExecutor(new WebsiteCommand(this));
        this.getCommand("forum").setExecutor(new ForumCommand(this));
        this.getCommand("discord").setExecutor(new DiscordCommand(this));
        this.getCommand("teamspeak").setExecutor(new TeamspeakCommand(this));
        this.getCommand("twitter").setExecutor(new TwitterCommand(this));
        this.getCommand("instagram").setExecutor(new InstagramCommand(this));
        this.getCommand("youtube").setExecutor(new YoutubeCommand(this));
        this.getCommand("twitch").setExecutor(new TwitchCommand(this));
    }

    @Override
    public void onDisable() {
    }

    public void onPluginMessageReceived(String channel, Player player, byte[] message) {
    }

}
