// Stand-in for the server API's Event base class.
package org.bukkit.event;

public abstract class Event {
}
