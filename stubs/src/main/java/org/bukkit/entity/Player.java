// Stand-in for the server API's Player: it prints each title and message it is shown, with the tick.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;

public class Player {

    private final String name;
    private final Spigot spigot = new Spigot();

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        show("title: " + title + " | " + subtitle + " (" + fadeIn + ", " + stay + ", " + fadeOut + ")");
    }

    public Spigot spigot() {
        return spigot;
    }

    private void show(String line) {
        System.out.println("[tick " + Bukkit.getScheduler().getCurrentTick() + "] " + getName() + " " + line);
    }

    public class Spigot {

        /** ACTION_BAR prints as "action bar". */
        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            show(type.name().toLowerCase().replace('_', ' ') + ": " + BaseComponent.toLegacyText(components));
        }
    }
}
