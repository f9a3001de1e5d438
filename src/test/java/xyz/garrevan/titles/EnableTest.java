/*
 * Checks the titles.yml that Main.onEnable saves: from no file it must hold a banner header and
 * every default path; from a partial hand-written file, edited values stay and missing paths get
 * their defaults. The file and Bukkit's server are shared state, so each test starts by resetting
 * both.
 */
package xyz.garrevan.titles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

public class EnableTest {

    /**
     * Relative to the working directory; package-private so JoinTest can reset the same file.
     */
    static final File TITLES = new File("plugins/sheepcraft-Titles/titles.yml");

    /**
     * Path and expected text in pairs, read two at a time by the loop below.
     */
    private static final String[] DEFAULTS = {
        "Titles.title", "&4<Servername>",
        "Titles.sub.1", "&1you can change this", "Titles.sub.2", "&1cheese", "Titles.sub.3", "&1sheep",
        "Titles.sub.4", "&1lol", "Titles.sub.5", "&1yolo", "Titles.sub.6", "&1Sheepcraft",
        "Titles.sub.7", "&1last Title", "Titles.sub.8", "&1not", "Titles.sub.9", "&1now it is the last Title",
        "Titles.actionbar.1", "&1you can change this", "Titles.actionbar.2", "&1cheese",
        "Titles.actionbar.3", "&1sheep", "Titles.actionbar.4", "&1lol", "Titles.actionbar.5", "&1yolo",
        "Titles.actionbar.6", "&1Sheepcraft", "Titles.actionbar.7", "&1last Actionbar",
        "Titles.actionbar.8", "&1not", "Titles.actionbar.9", "&1now it is the last Actionbar",
    };

    @Before
    public void freshServer() {
        TITLES.delete();
        // A new Server brings its own scheduler and plugin manager, so nothing registered in an
        // earlier test remains.
        Bukkit.setServer(new Server("Lobby"));
    }

    @Test
    public void freshFolderGetsHeaderAndAllDefaults() throws Exception {
        new Main().onEnable();

        String text = new String(Files.readAllBytes(TITLES.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("# ####"));
        // Each header line gains a leading "# " when saved, hence the doubled hash.
        assertTrue(text, text.contains("# # |                      Titles File                     | #\n"));
        FileConfiguration saved = YamlConfiguration.loadConfiguration(TITLES);
        for (int i = 0; i < DEFAULTS.length; i += 2) {
            assertEquals(DEFAULTS[i], DEFAULTS[i + 1], saved.getString(DEFAULTS[i]));
        }
    }

    @Test
    public void editedValueStaysAndDeletedKeysComeBack() throws Exception {
        TITLES.getParentFile().mkdirs();
        Files.write(TITLES.toPath(), "Titles:\n  title: '&2Hub'\n  sub:\n    1: '&3hello'\n".getBytes(StandardCharsets.UTF_8));

        new Main().onEnable();

        FileConfiguration saved = YamlConfiguration.loadConfiguration(TITLES);
        assertEquals("&2Hub", saved.getString("Titles.title"));
        assertEquals("&3hello", saved.getString("Titles.sub.1"));
        assertEquals("&1cheese", saved.getString("Titles.sub.2"));
        // Paths absent from the file, even the whole actionbar section, come back with their
        // defaults.
        assertEquals("&1now it is the last Actionbar", saved.getString("Titles.actionbar.9"));
    }
}
