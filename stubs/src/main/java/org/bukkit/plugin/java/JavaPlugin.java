// Stand-in for the Bukkit API: a plug-in as the stand-in server loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private ClassLoader loader;
    private File configFile;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    void init(ClassLoader loader, File dataFolder, Map<String, PluginCommand> commands) {
        this.loader = loader;
        this.configFile = new File(dataFolder, "config.yml");
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** Null for a name not declared under commands: in plugin.yml. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream defaults = loader.getResourceAsStream("config.yml")) {
                config = new FileConfiguration(configFile, defaults);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            // Bukkit logs a failed save and goes on; this throws instead.
            throw new UncheckedIOException(e);
        }
    }

    /** Copies the bundled config.yml into the data folder unless a file is already there. */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        configFile.getParentFile().mkdirs();
        try (InputStream defaults = loader.getResourceAsStream("config.yml")) {
            Files.copy(defaults, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
