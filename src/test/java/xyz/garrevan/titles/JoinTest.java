/*
 * Fires one PlayerJoinEvent on a server named Lobby and ticks the scheduler by hand, capturing the
 * title and action-bar lines the stub Player prints. It checks nine two-line steps 20 ticks apart,
 * that a file edit between steps shows at the next one, and that no task remains.
 */
package xyz.garrevan.titles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitScheduler;
import org.junit.After;
import org.junit.Test;

import xyz.garrevan.titles.Files.msg;

public class JoinTest {

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream shown = new ByteArrayOutputStream();

    @After
    public void restoreStdout() {
        System.setOut(stdout);
    }

    private List<String> lines() throws Exception {
        return Arrays.asList(shown.toString("UTF-8").split("\n"));
    }

    @Test
    public void joiningPlayerIsShownNineStepsReadWhenEachRuns() throws Exception {
        EnableTest.TITLES.delete();
        Server server = new Server("Lobby");
        Bukkit.setServer(server);
        new Main().onEnable();
        System.setOut(new PrintStream(shown, true, "UTF-8"));
        BukkitScheduler scheduler = server.getScheduler();

        server.getPluginManager().callEvent(new PlayerJoinEvent(new Player("Alice")));
        for (int tick = 1; tick <= 160; tick++) {
            // Each step adds two lines on ticks 20, 40, and so on: before tick 21 this is 2 + 2 *
            // 1 = 4, before tick 160 it is 16.
            assertEquals("lines before tick " + tick, 2 + 2 * ((tick - 1) / 20), lines().size());
            scheduler.tick();
            // Tick 30 falls between the steps at ticks 20 and 40; both sub.3 and actionbar.3
            // default to "&1sheep", so both become goat.
            if (tick == 30) {
                String text = new String(Files.readAllBytes(EnableTest.TITLES.toPath()), StandardCharsets.UTF_8);
                Files.write(EnableTest.TITLES.toPath(), text.replace("&1sheep", "&2goat").getBytes(StandardCharsets.UTF_8));
                msg.reload();
            }
        }

        List<String> lines = lines();
        assertEquals(18, lines.size());
        // The default "&4<Servername>" is shown as "§4Lobby".
        assertEquals("[tick 0] Alice title: §4Lobby | §1you can change this (5, 50, 0)", lines.get(0));
        assertEquals("[tick 0] Alice action bar: §4Lobby§1you can change this", lines.get(1));
        assertEquals("[tick 40] Alice title: §4Lobby | §2goat (0, 50, 0)", lines.get(4));
        assertEquals("[tick 40] Alice action bar: §4Lobby§2goat", lines.get(5));
        assertEquals("[tick 160] Alice title: §4Lobby | §1now it is the last Title (0, 20, -1)", lines.get(16));
        assertEquals("[tick 160] Alice action bar: §4Lobby§1now it is the last Actionbar", lines.get(17));
        assertFalse(scheduler.hasPendingTasks());
    }
}
