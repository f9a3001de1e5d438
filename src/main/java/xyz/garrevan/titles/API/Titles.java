package xyz.garrevan.titles.API;

import org.bukkit.entity.Player;

public class Titles {

    /**
     * Shows the title and subtitle to the player; the timings are in ticks.
     */
    public static void sendTitlev(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
    }
}
