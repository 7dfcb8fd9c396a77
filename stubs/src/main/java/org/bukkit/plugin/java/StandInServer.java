// Stand-in for a Minecraft server, the host's part only: it loads plug-ins through their plugin.yml,
// enables them and runs the commands that players type on standard input.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Loads plug-ins from their plugin.yml, keeps all declared commands in one map keyed by label, and
 * dispatches typed lines to them; a player counts as an operator only after an op line names it.
 */
public final class StandInServer {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Set<String> operators = new HashSet<>();

    /** Enables the plug-in whose plugin.yml the loader finds, with its data folder in pluginsFolder. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = FileConfiguration.read(in);
        }
        Map<String, PluginCommand> declared = new HashMap<>();
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of()))
                .forEach((name, entry) -> declared.put(name, new PluginCommand((String) entry.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(loader, new File(pluginsFolder, (String) description.get("name")), declared);
        commands.putAll(declared);
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    /**
     * Runs one typed line: op <player>, <player> /<command> [args...], /<command> [args...] from the
     * console, or stop (then false).
     */
    public boolean handle(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("stop")) {
            return false;
        } else if (words.length == 2 && words[0].equals("op")) {
            operators.add(words[1]);
        } else if (words[0].startsWith("/") || words.length >= 2 && words[1].startsWith("/")) {
            int at = words[0].startsWith("/") ? 0 : 1;
            String name = words[0];
            CommandSender sender = at == 0 ? Bukkit.getConsoleSender() : new Player() {
                @Override
                public void sendMessage(String message) {
                    System.out.println("[" + name + "] " + message);
                }

                @Override
                public boolean hasPermission(String permission) {
                    // The permission name is ignored and only operators pass, whereas Bukkit also
                    // applies each permission's declared default, which can grant it to players
                    // who are not operators.
                    return operators.contains(name);
                }
            };
            String label = words[at].substring(1);
            PluginCommand command = commands.get(label);
            if (command == null) {
                sender.sendMessage("Unknown command: /" + label);
            } else {
                command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
            }
        } else if (!line.isBlank()) {
            System.out.println("Type: op <player>, [<player>] /<command> [args...] or stop");
        }
        return true;
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
    }

    /** Started from a folder that holds plugins/: enables each plugins/*.jar, then reads typed lines. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        StandInServer server = new StandInServer();
        File folder = new File("plugins");
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}), folder);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.handle(line)) {
            // each line is handled by the loop's condition
        }
        server.stop();
    }
}
