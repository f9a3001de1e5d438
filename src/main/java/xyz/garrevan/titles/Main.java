/*
 * Greets each joining player with a nine-step title sequence driven by the titles file. The join
 * handler sends step one at once and schedules steps two to nine with the Bukkit scheduler at
 * fixed delays from the join, each a one-shot task on the server thread. Every step reads its
 * texts from the shared configuration through FileManager as it runs, swaps the <Servername>
 * placeholder for the server's name and turns every ampersand into a section sign. It then sends a
 * title and an action bar to the same player. The handler depends on onEnable having run setup
 * first.
 */
package xyz.garrevan.titles;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.garrevan.titles.API.Titles;
import xyz.garrevan.titles.API.actionbar;
import xyz.garrevan.titles.Files.FileManager;

/**
 * Acts as both the plugin entry point and its own event listener, so the same instance goes to
 * registerEvents twice: once as the listener and once as the owning plugin.
 */
public class Main extends JavaPlugin implements Listener {

    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        // setup creates the data folder and writes any missing default keys; the join handler
        // reads those keys with no null checks, so it relies on this call having run.
        FileManager.getInstance().setup(this);
    }

    /**
     * Holds no state of its own to release: the configuration lives in msg's static fields and the
     * per-join tasks are held by the scheduler.
     */
    public void onDisable() {
        
    }

    /**
     * Each join starts its own independent sequence; a player who rejoins before it ends gets a
     * second set of eight pending tasks running alongside the first.
     */
    @EventHandler
    public void join(PlayerJoinEvent e) {
        // Declared final so the anonymous Runnables below can capture it; every task keeps this
        // same player object for up to 160 ticks after the join.
        final Player player = e.getPlayer();
        // Shows the configured title and action bar sequence, one step per second (20 ticks)
        Titles
                .sendTitlev(
                        player,
                        FileManager
                                .getInstance()
                                .getMainConfig()
                                .getString("Titles.title")
                                .replace("<Servername>",
                                        getServer().getServerName())
                                .replace("&", "§"),
                        FileManager.getInstance().getMainConfig()
                                .getString("Titles.sub.1")
                                .replace("&", "§"), 5, 50, 0);
        // The action bar text is the processed title followed directly by the numbered action bar
        // entry, with no separator: with the defaults and a server named Lobby, step one shows
        // §4Lobby§1you can change this.
        actionbar
                .sendActionBar(
                        player,
                        FileManager
                                .getInstance()
                                .getMainConfig()
                                .getString("Titles.title")
                                .replace("<Servername>",
                                        getServer().getServerName())
                                .replace("&", "§")
                                + FileManager.getInstance().getMainConfig()
                                        .getString("Titles.actionbar.1")
                                        .replace("&", "§"));

        // Each later step is its own one-shot task whose delay counts from the join, not from the
        // previous step, so step n fires at 20 × (n − 1) ticks: step two at 20 and step nine at
        // 160. Changing one delay does not shift the others.
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {
            @Override
            public void run() {
                // Texts are looked up when the task runs, so whatever configuration is in memory
                // at that moment is used, not a copy taken at join. If a key is absent, getString
                // returns null and the chained replace throws a NullPointerException, abandoning
                // the rest of this task. The other steps are separate tasks and still run. The
                // defaults written by msg.load are what keep every key present.
                Titles
                        .sendTitlev(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§"),
                                FileManager.getInstance().getMainConfig()
                                        .getString("Titles.sub.2")
                                        .replace("&", "§"), 0, 50, 0);
                // Same title-plus-entry concatenation as step one, here with Titles.actionbar.2
                // appended after the processed title.
                actionbar
                        .sendActionBar(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§")
                                        + FileManager.getInstance()
                                                .getMainConfig()
                                                .getString("Titles.actionbar.2")
                                                .replace("&", "§"));

            }
        }, 20L);
        // Step three, 40 ticks after the join, reads Titles.sub.3 and Titles.actionbar.3; apart
        // from the key suffix and the delay, it matches step two.
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {

            @Override
            public void run() {
                Titles
                        .sendTitlev(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§"),
                                FileManager.getInstance().getMainConfig()
                                        .getString("Titles.sub.3")
                                        .replace("&", "§"), 0, 50, 0);
                actionbar
                        .sendActionBar(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§")
                                        + FileManager.getInstance()
                                                .getMainConfig()
                                                .getString("Titles.actionbar.3")
                                                .replace("&", "§"));

            }
        }, 40L);
        // Step four at 60 ticks. The key suffix and the delay are the only differences between
        // steps, so adding a step means a new suffix, a delay 20 ticks later and matching defaults
        // in msg.load.
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {

            @Override
            public void run() {
                Titles
                        .sendTitlev(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§"),
                                FileManager.getInstance().getMainConfig()
                                        .getString("Titles.sub.4")
                                        .replace("&", "§"), 0, 50, 0);
                actionbar
                        .sendActionBar(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§")
                                        + FileManager.getInstance()
                                                .getMainConfig()
                                                .getString("Titles.actionbar.4")
                                                .replace("&", "§"));

            }
        }, 60L);
        // Step five at 80 ticks reads the keys ending in .5.
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {

            @Override
            public void run() {
                Titles
                        .sendTitlev(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§"),
                                FileManager.getInstance().getMainConfig()
                                        .getString("Titles.sub.5")
                                        .replace("&", "§"), 0, 50, 0);
                actionbar
                        .sendActionBar(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§")
                                        + FileManager.getInstance()
                                                .getMainConfig()
                                                .getString("Titles.actionbar.5")
                                                .replace("&", "§"));

            }
        }, 80L);
        // Step six at 100 ticks is the last to pass 0, 50, 0 to the title call.
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {

            @Override
            public void run() {
                Titles
                        .sendTitlev(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§"),
                                FileManager.getInstance().getMainConfig()
                                        .getString("Titles.sub.6")
                                        .replace("&", "§"), 0, 50, 0);
                actionbar
                        .sendActionBar(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§")
                                        + FileManager.getInstance()
                                                .getMainConfig()
                                                .getString("Titles.actionbar.6")
                                                .replace("&", "§"));

            }
        }, 100L);
        // From step seven on, the title call passes 0, 20, -1 instead of 0, 50, 0, while the
        // delays still advance by 20 ticks, to 120 here.
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {

            @Override
            public void run() {
                Titles
                        .sendTitlev(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§"),
                                FileManager.getInstance().getMainConfig()
                                        .getString("Titles.sub.7")
                                        .replace("&", "§"), 0, 20, -1);
                actionbar
                        .sendActionBar(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§")
                                        + FileManager.getInstance()
                                                .getMainConfig()
                                                .getString("Titles.actionbar.7")
                                                .replace("&", "§"));

            }
        }, 120L);
        // Step eight at 140 ticks uses the same title arguments as step seven.
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {

            @Override
            public void run() {
                Titles
                        .sendTitlev(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§"),
                                FileManager.getInstance().getMainConfig()
                                        .getString("Titles.sub.8")
                                        .replace("&", "§"), 0, 20, -1);
                actionbar
                        .sendActionBar(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§")
                                        + FileManager.getInstance()
                                                .getMainConfig()
                                                .getString("Titles.actionbar.8")
                                                .replace("&", "§"));

            }
        }, 140L);
        // Step nine at 160 ticks is the last scheduled task; nothing is queued after it, so the
        // sequence ends once it runs.
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {

            @Override
            public void run() {
                Titles
                        .sendTitlev(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§"),
                                FileManager.getInstance().getMainConfig()
                                        .getString("Titles.sub.9")
                                        .replace("&", "§"), 0, 20, -1);
                // Last action bar of the sequence, built from Titles.actionbar.9 the same way as
                // the others.
                actionbar
                        .sendActionBar(
                                player,
                                FileManager
                                        .getInstance()
                                        .getMainConfig()
                                        .getString("Titles.title")
                                        .replace("<Servername>",
                                                getServer().getServerName())
                                        .replace("&", "§")
                                        + FileManager.getInstance()
                                                .getMainConfig()
                                                .getString("Titles.actionbar.9")
                                                .replace("&", "§"));

            }
        }, 160L);
    }
}
