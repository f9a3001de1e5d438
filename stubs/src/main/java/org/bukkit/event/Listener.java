// Stand-in for the server API's Listener marker type.
package org.bukkit.event;

public interface Listener {
}
