/*
 * Main class of a Bukkit plugin. On enable it stores itself in a static field, creates the data
 * folder, registers itself as an event listener, copies two bundled resources into the data folder
 * when they are absent, and then reloads and saves the config. onCommand dispatches by comparing
 * the command name case-insensitively and sends colored chat text, a version line or diamond
 * armor. The static instance is shared state: createResourceFile and the command handlers reach
 * the data folder and config through getInstance, so onEnable must set it before they run.
 */
package vb.$multiskyv2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginMain extends JavaPlugin implements Listener {
    /**
     * Assigned as the first step of onEnable and null until then.
     */
    private static PluginMain instance;

    public void onEnable() {
        instance = this;
        // The boolean result of mkdir is ignored; if the folder already exists nothing changes.
        getDataFolder().mkdir();
        getServer().getPluginManager().registerEvents(this, this);
        // Each call copies only when the target file is missing, so a copy already in the data
        // folder is left as it is across restarts.
        createResourceFile("config.yml.txt");
        createResourceFile("multiskyv2-0.3.jar");

        try {
            // The four colored strings are joined without separators and sent to the console as a
            // single line.
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&6MultiSky ist nun &aAktiviert") + ChatColor.translateAlternateColorCodes('&',"&6Die Aktuelle Version ist &b0.2") + ChatColor.translateAlternateColorCodes('&',"&6Die Config wird immer nach dem Server Start gesichert") + ChatColor.translateAlternateColorCodes('&',"&6Du kannst die Config auch Manuel Reloaden mit /msr"));
        // Reloading first makes saveConfig write back what was just read from disk, not an earlier
        // in-memory state.
        getInstance().reloadConfig();
       getInstance().saveConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On shutdown the order is reversed: the in-memory config is written first and then read back
     * from disk.
     */
    public void onDisable() {
        try {
            getInstance().saveConfig();
            getInstance().reloadConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each branch is a separate if, but a command name can match at most one of them. Every path
     * returns true, so Bukkit never shows the command's usage text.
     */
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] commandArgs) {
        if (command.getName().equalsIgnoreCase("mslinks")){
            try {
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6[&lSpigot&6] &chttps://www.spigotmc.org/resources/multisky.91101/"));
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&lGitHub&7] &c&lhttps://code.example/plugin-dev/project"));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Sends chat to every online player in two calls, each made of ten copies of the same
        // colored string joined into one message.
        if (command.getName().equalsIgnoreCase("chaos")){
            try {
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/"));
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") +
                        ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/"));

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (command.getName().equalsIgnoreCase("minfos")){
            try {
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&bMulti&5Sky&6 Version"));
                // The version is the one from the plugin description, not one of the hard-coded
                // strings.
                commandSender.sendMessage(getInstance().getDescription().getVersion());
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&bMulti&5Sky&6 Downloads"));
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&lGitHub&7] &c&lhttps://code.example/plugin-dev/project"));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (command.getName().equalsIgnoreCase("diamond")) {
            // Senders that are not players, such as the console, get an error message, and the
            // branch returns before the cast to Player.
            if (!(commandSender instanceof Player)) {
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky] &cDiesen Befehl kann nur ein Spieler nutzen"));
                return true;
            }
            // Sets new diamond pieces into all four armor slots, overwriting whatever was worn
            // there; the old items are not moved into the inventory.
            try {
                ((Player)commandSender).getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
                ((Player)commandSender).getInventory().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
                ((Player)commandSender).getInventory().setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
                ((Player)commandSender).getInventory().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Uses the same reload-then-save order as onEnable; the confirmation is sent only if both
        // calls finish without throwing.
        if (command.getName().equalsIgnoreCase("msreload")){
            try {
                getInstance().reloadConfig();
                getInstance().saveConfig();
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky] &aDie Plugin Config wurde Gespeichert"));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return true;
    }

    public static void procedure(String procedure, List procedureArgs) throws Exception {

    }

    public static Object function(String function, List functionArgs) throws Exception {
        return null;
    }

    /**
     * Arrays, including primitive arrays, are read element by element through reflection, so new
     * int[]{1, 2} becomes a list of the boxed Integers 1 and 2. A Collection is added in its
     * iteration order. An Iterator is drained from its current position and is exhausted
     * afterwards. Any other object becomes a one-element list, and a null argument throws at
     * getClass.
     */
    public static List createList(Object obj) {
        List list = new ArrayList<>();
        if (obj.getClass().isArray()) {
            for (int length = Array.getLength(obj), i = 0; i < length; i++) {
                list.add(Array.get(obj, i));
            }
        } else {
            if (obj instanceof Collection) {
                list.addAll((Collection) obj);
            } else if (obj instanceof Iterator) {
                ((Iterator) obj).forEachRemaining(list::add);
            } else {
                list.add(obj);
            }
        }
        return list;
    }

    public static void createResourceFile(String path) {

        // The name is resolved inside the data folder, so "config.yml.txt" becomes that file
        // directly under the plugin's folder.
        Path file = getInstance().getDataFolder().toPath().resolve(path);
        if (Files.notExists(file)) {
            // The leading slash looks the resource up from the root of the plugin jar rather than
            // relative to this class's package.
            try (InputStream inputStream = PluginMain.class.getResourceAsStream("/" + path)) {
                // Creates any missing parent directories for nested names; for a plain file name
                // the parent is the data folder itself.
                Files.createDirectories(file.getParent());
                // Without copy options this throws if the file appears after the existence check;
                // that IOException is caught and its stack trace printed.
                Files.copy(inputStream, file);
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
    }

    /**
     * Returns the instance stored by onEnable, or null if the plugin has not been enabled yet.
     */
    public static PluginMain getInstance() {
        return instance;
    }
}
