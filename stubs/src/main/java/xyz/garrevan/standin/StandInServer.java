/*
 * Stand-in for a Minecraft server, the host's part only: it loads and enables the plug-in jars in
 * plugins/, has each player named on the command line join, runs the tick loop until no task is
 * pending, then disables the plug-ins.
 */
package xyz.garrevan.standin;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {

    private StandInServer() {
    }

    /** Run in the server folder; the arguments are the names of the players who join. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Properties properties = new Properties();
        File propertiesFile = new File("server.properties");
        if (propertiesFile.exists()) {
            try (InputStream in = new FileInputStream(propertiesFile)) {
                properties.load(in);
            }
        }
        Server server = new Server(properties.getProperty("server-name", "Unknown Server"));
        Bukkit.setServer(server);

        List<JavaPlugin> plugins = new ArrayList<>();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            plugins.add(load(jar));
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onEnable();
        }
        for (String name : args) {
            server.getPluginManager().callEvent(new PlayerJoinEvent(new Player(name)));
        }
        while (server.getScheduler().hasPendingTasks()) {
            Thread.sleep(50);
            server.getScheduler().tick();
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    /** Creates the jar's main class, named by its plugin.yml, from a class loader of its own. */
    private static JavaPlugin load(File jar) throws Exception {
        Map<?, ?> description;
        try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
            description = new Yaml().load(in);
        }
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader());
        return (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
    }
}
