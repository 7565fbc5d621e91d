// Stand-in for the Bukkit server, not the real thing: it loads one plug-in jar by its plugin.yml,
// has one player online, and runs each line of standard input as a command, typed by the player
// when it starts with "/", else by the console. Every message is printed with its receiver's name.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = message -> tell("CONSOLE", message);
    private final OnlinePlayer player = new OnlinePlayer();
    private final Map<String, Command> commands = new HashMap<>();
    private JavaPlugin plugin;

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    // Usage: java -jar stand-in-server.jar <plug-in jar>; the data folder is plugins/<name>/ here.
    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        URL jar = new File(args[0]).toURI().toURL();
        server.load(new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.dispatch(line);
        }
        server.disable();
    }

    // Reads plugin.yml through the loader, makes its main class and its commands known, and enables it.
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader, File pluginsFolder) throws Exception {
        PluginDescriptionFile description;
        try (InputStream stream = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(stream);
        }
        description.getCommands().forEach((name, properties) -> {
            Command command = new Command(name);
            commands.put(name.toLowerCase(), command);
            Object aliases = properties == null ? null : properties.get("aliases");
            if (aliases != null) {
                ((List<String>) aliases).forEach(alias -> commands.put(alias.toLowerCase(), command));
            }
        });
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugin.onEnable();
    }

    // A line typed by the player starts with "/"; the first word is the command, found by name or alias.
    public void dispatch(String line) {
        CommandSender sender = line.startsWith("/") ? player : console;
        String[] words = line.replaceFirst("^/", "").trim().split("\\s+");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            // The result of onCommand is ignored here; Bukkit sends the command's usage message
            // when it is false.
            plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void disable() {
        plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /**
     * Returns nothing, unlike Bukkit, which returns how many received the message.
     */
    public void broadcastMessage(String message) {
        player.sendMessage(message);
        console.sendMessage(message);
    }

    private void tell(String receiver, String message) {
        out.println("[" + receiver + "] " + message);
    }

    // The one player online; its inventory and equipment share the armour slots.
    private class OnlinePlayer implements Player, PlayerInventory, EntityEquipment {
        private static final String NAME = "Alex";
        private final ItemStack[] armour = new ItemStack[4];

        public void sendMessage(String message) {
            tell(NAME, message);
        }

        public PlayerInventory getInventory() {
            return this;
        }

        public EntityEquipment getEquipment() {
            return this;
        }

        public void setHelmet(ItemStack helmet) {
            wear(0, helmet);
        }

        public void setChestplate(ItemStack chestplate) {
            wear(1, chestplate);
        }

        public void setLeggings(ItemStack leggings) {
            wear(2, leggings);
        }

        public void setBoots(ItemStack boots) {
            wear(3, boots);
        }

        private void wear(int slot, ItemStack item) {
            armour[slot] = item;
            out.println("* " + NAME + " wears: " + Arrays.stream(armour)
                    .map(stack -> stack == null ? "-" : stack.getType().name()).collect(Collectors.joining(", ")));
        }
    }
}
