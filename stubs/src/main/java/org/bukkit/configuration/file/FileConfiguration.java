// Stand-in for the server API's FileConfiguration: values under dotted paths, defaults and saving.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {

    /** Nested maps: path "Titles.sub.1" is key "1" under "sub" under "Titles". */
    protected final Map<String, Object> values = new LinkedHashMap<>();
    /**
     * Defaults are kept flat by full path, so only that exact path finds one; in Bukkit they form
     * a nested section, where a parent path like Titles.sub also resolves.
     */
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfigurationOptions options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    /** The value at the path, else its default, else null. */
    public String getString(String path) {
        Object value = get(path);
        if (value == null) {
            value = defaults.get(path);
        }
        return value == null ? null : value.toString();
    }

    /** With copyDefaults(true), each default whose path has no value is written too. */
    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                if (get(entry.getKey()) == null) {
                    set(entry.getKey(), entry.getValue());
                }
            }
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    protected abstract String saveToString();

    private Object get(String path) {
        Object node = values;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private void set(String path, Object value) {
        Map<String, Object> node = values;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = node.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                node.put(keys[i], child);
            }
            node = (Map<String, Object>) child;
        }
        node.put(keys[keys.length - 1], value);
    }
}
