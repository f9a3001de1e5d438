// Stand-in for the server API's Plugin type; the stand-in calls none of its members.
package org.bukkit.plugin;

public interface Plugin {
}
