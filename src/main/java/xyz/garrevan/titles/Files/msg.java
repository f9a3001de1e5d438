/*
 * Keeps one static YAML configuration for the titles file, shared by every caller in the process.
 * reload binds the fixed file path once and parses the file, getConfig loads lazily on first use,
 * load registers a default title plus nine subtitle and nine action bar texts and writes them out,
 * and save writes the in-memory state back to disk.
 */
package xyz.garrevan.titles.Files;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class msg {

    private static FileConfiguration msg = null;
    private static File msgFile = null;

    public static void load() {

        msg = getConfig();
        msg.options()
                .header("############################################################\n# +------------------------------------------------------+ #\n# |                      Titles File                     | #\n# +------------------------------------------------------+ #\n############################################################\n");
        msg.addDefault("Titles.title", "&4<Servername>");
        msg.addDefault("Titles.sub.1", "&1you can change this");
        msg.addDefault("Titles.sub.2", "&1cheese");
        msg.addDefault("Titles.sub.3", "&1sheep");
        msg.addDefault("Titles.sub.4", "&1lol");
        msg.addDefault("Titles.sub.5", "&1yolo");
        msg.addDefault("Titles.sub.6", "&1Sheepcraft");
        msg.addDefault("Titles.sub.7", "&1last Title");
        msg.addDefault("Titles.sub.8", "&1not");
        msg.addDefault("Titles.sub.9", "&1now it is the last Title");
        msg.addDefault("Titles.actionbar.1", "&1you can change this");
        msg.addDefault("Titles.actionbar.2", "&1cheese");
        msg.addDefault("Titles.actionbar.3", "&1sheep");
        msg.addDefault("Titles.actionbar.4", "&1lol");
        msg.addDefault("Titles.actionbar.5", "&1yolo");
        msg.addDefault("Titles.actionbar.6", "&1Sheepcraft");
        msg.addDefault("Titles.actionbar.7", "&1last Actionbar");
        msg.addDefault("Titles.actionbar.8", "&1not");
        msg.addDefault("Titles.actionbar.9", "&1now it is the last Actionbar");
        
        

        msg.options().copyHeader();
        // With copyDefaults on, the save below writes each default key the file lacks, while
        // values a user already set in the file stay as they are.
        getConfig().options().copyDefaults(true);

        save();
    }

    public static void reload() {
        if (msgFile == null) {
            msgFile = new File("plugins/sheepcraft-Titles/titles.yml");
        }
        // A missing file gives an empty configuration here rather than an error, which is why load
        // adds defaults and saves afterwards.
        msg = YamlConfiguration.loadConfiguration(msgFile);

    }

    public static FileConfiguration getConfig() {
        if (msg == null) {
            reload();
        }
        return msg;
    }

    public static void save() {

        // Saving does nothing until reload has bound the file and loaded a configuration; a write
        // failure is logged at SEVERE, not thrown to the caller.
        if (msg == null || msgFile == null) {
            return;
        }
        try {
            msg.save(msgFile);
        } catch (IOException ex) {
            Logger.getLogger(JavaPlugin.class.getName()).log(Level.SEVERE, "Could not save configFile to " + msgFile, ex);
        }
    }
}
