// Stand-in for the Bukkit API, not the real thing: only the members that the plug-in calls.
package org.bukkit.event;

public interface Listener {
}
