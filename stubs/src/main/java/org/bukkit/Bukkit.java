// Stand-in for the Bukkit API, not the real thing: only the members that the plug-in calls.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
    private static Server server;

    /**
     * Replaces any earlier server; Bukkit throws instead.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static void broadcastMessage(String message) {
        server.broadcastMessage(message);
    }
}
