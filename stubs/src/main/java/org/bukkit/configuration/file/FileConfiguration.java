// Stand-in for the Bukkit API: a flat YAML configuration, read and written with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Holds a flat map read from the data folder's file, falling back key by key to the bundled
 * defaults; set changes memory only until save.
 */
public class FileConfiguration {

    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private final Options options = new Options();

    /** Values come from the file when it exists; the defaults from the plug-in's bundled file. */
    public FileConfiguration(File file, InputStream defaults) throws IOException {
        this.defaults = read(defaults);
        if (file.exists()) {
            try (InputStream in = Files.newInputStream(file.toPath())) {
                this.values = read(in);
            }
        } else {
            this.values = new LinkedHashMap<>();
        }
    }

    public static Map<String, Object> read(InputStream in) {
        Map<String, Object> map = in == null ? null : new Yaml().load(in);
        return map == null ? new LinkedHashMap<>() : map;
    }

    public Object get(String path) {
        // Keys are matched whole, so unlike Bukkit a dotted path such as a.b does not reach into a
        // nested section.
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public Options options() {
        return options;
    }

    /** Writes the values, and the defaults they lack when copyDefaults is set. */
    public void save(File file) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        if (options.copyDefaults) {
            out.putAll(defaults);
        }
        out.putAll(values);
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(dumper).dump(out, writer);
        }
    }

    public static final class Options {

        private boolean copyDefaults;

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }
}
