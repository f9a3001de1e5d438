// Stand-in for the server API's scheduler: delayed tasks run on the server's tick loop.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    /** Tasks by the tick they are due on, each tick's in the order they were scheduled. */
    private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
    private long currentTick;

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(currentTick + delay, tick -> new ArrayList<>()).add(task);
    }

    public long getCurrentTick() {
        return currentTick;
    }

    public boolean hasPendingTasks() {
        return !tasks.isEmpty();
    }

    /** Advances one tick and runs every task now due; a task that throws is logged. */
    public void tick() {
        currentTick++;
        while (!tasks.isEmpty() && tasks.firstKey() <= currentTick) {
            for (Runnable task : tasks.pollFirstEntry().getValue()) {
                try {
                    task.run();
                } catch (RuntimeException ex) {
                    Logger.getLogger(BukkitScheduler.class.getName()).log(Level.WARNING,
                            "Task failed on tick " + currentTick, ex);
                }
            }
        }
    }
}
