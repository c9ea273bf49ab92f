// Stand-in for the Paper API: something that happened, handed to listeners by the plugin manager.
package org.bukkit.event;

public abstract class Event {
}
