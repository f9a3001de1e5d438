/*
 * Creates the plugin data folder if it is absent, then has msg read, fill in defaults, write and
 * reread the titles file; getMainConfig hands out msg's current configuration.
 */
package xyz.garrevan.titles.Files;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class FileManager {

    static FileManager instance = new FileManager();

    public static FileManager getInstance() {
        return instance;
    }

    public void setup(Plugin p) {
        File dir = new File("plugins/sheepcraft-Titles");
        if (!dir.exists()) {
            dir.mkdir();
        }
        msg.reload();
        msg.load();
        msg.save();
        msg.reload();

    }

    public FileConfiguration getMainConfig() {
        return msg.getConfig();
    }
}
