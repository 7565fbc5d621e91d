/*
 * Runs a Bukkit plugin that handles its own chat commands and manages a config file in its data
 * folder. On enable it stores itself in a static field, creates the data folder, copies a bundled
 * text resource there if it is absent, prints startup messages and reloads then saves the config.
 * onCommand picks a reply by comparing the command name. The static helpers reach plugin state
 * only through getInstance, so they depend on onEnable having run first.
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
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginMain extends JavaPlugin implements Listener {
    /**
     * Null until the server calls onEnable; every static helper that calls getInstance needs it to
     * be set already.
     */
    private static PluginMain instance;
    
    @Override
    public void onEnable() {
        // Must come before createResourceFile below, which finds the data folder through
        // getInstance and would otherwise get null.
        instance = this;
        // mkdir creates only the last folder and just returns false if it already exists;
        // createResourceFile creates any missing parents itself.
        this.getDataFolder().mkdir();
        this.getServer().getPluginManager().registerEvents(this, this);
        createResourceFile("config.yml.txt");
        try {
        	// The four coloured parts are joined with no separator, so the console receives them
        	// as one line.
        	Bukkit.getConsoleSender().sendMessage(
        			ChatColor.translateAlternateColorCodes('&', "&6MultiSky ist nun &aAktiviert")
        					+ ChatColor.translateAlternateColorCodes('&', "&6Die Aktuelle Version ist &b0.2")
        					+ ChatColor.translateAlternateColorCodes('&', "&6Die Config wird immer nach dem Server Start gesichert")
        					+ ChatColor.translateAlternateColorCodes('&', "&6Du kannst die Config auch Manuel Reloaden mit /msr"));
        	// reloadConfig reads the config from disk and saveConfig writes the loaded values
        	// back; any exception is printed instead of being thrown out of onEnable.
        	getInstance().reloadConfig();
        	getInstance().saveConfig();
		} catch (Exception e) {
            e.printStackTrace();
		}
     }

     @Override
     public void onDisable() {
    	 // Here the order is reversed: the config is saved first and then reloaded.
    	 try {
             getInstance().saveConfig();
             getInstance().reloadConfig();
    	} catch (Exception e) {
            e.printStackTrace();
    	}
     }
    
    /**
     * The branches are independent if statements, and the method returns true at the end. Every
     * command routed here, even one no branch matches, therefore counts as handled, and the server
     * shows no usage text.
     */
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] commandArgs){
        if(command.getName().equalsIgnoreCase("mslinks")){
        	try {
        		commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6[&lSpigot&6] &chttps://www.spigotmc.org/resources/multisky.91101/"));
        		commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&lGitHub&7] &c&lCooming Soon"));
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
 
        if(command.getName().equalsIgnoreCase("chaos")){
        	try {
        		// Ten identical coloured copies are joined into one broadcast, and the next
        		// statement sends a second identical broadcast, so each online player gets two
        		// long lines.
        		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/")
        		+ ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") 
        		+ ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/")
        		+ ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") 
        		+ ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") 
        		+ ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/")
        		+ ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") 
        		+ ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") 
        		+ ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/")
        		+ ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/"));
        		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/")
        		        + ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") 
        		        + ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/")
        		        + ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") 
        		        + ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") 
        		        + ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/")
        		        + ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") 
        		        + ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/") 
        		        + ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/")
        		        + ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky&cADM&5] &cChaos &bhttps://www.spigotmc.org/resources/multisky.91101/"));
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
 
        if(command.getName().equalsIgnoreCase("minfos")){
        	try {
        		commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&bMulti&5Sky&6 Version"));
        		// The version comes from the plugin's description metadata and is sent without
        		// colour codes.
        		commandSender.sendMessage(getInstance().getDescription().getVersion());
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
 
        if(command.getName().equalsIgnoreCase("diamond")){
        	// Only a player can wear the armour; any other sender is told so.
        	// Leggings go through the player inventory, so that line also needs a Player.
        	if (!(commandSender instanceof Player)) {
        		commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky] &cDiesen Befehl kann nur ein Spieler nutzen"));
        		return true;
        	}
        	// Each setter overwrites its armour slot, and nothing in this code keeps the item that
        	// was there before.
        	try {
        		((LivingEntity)commandSender).getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
        		((LivingEntity)commandSender).getEquipment().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
        		((Player)commandSender).getInventory().setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
        		((LivingEntity)commandSender).getEquipment().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
        if(command.getName().equalsIgnoreCase("msreload")){
        	try {
            	// Reloading first picks up edits made to the file on disk, and saving then writes
            	// those values back before the confirmation is sent.
            	getInstance().reloadConfig();
            	getInstance().saveConfig();
        		commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&b[Multi&5Sky] &aDie Plugin Config wurde Gespeichert"));
        	} catch (Exception e) {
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
     * Flattens its argument into a new ArrayList. Arrays, including primitive arrays, go through
     * java.lang.reflect.Array, which boxes each element, so int[]{1, 2} gives [1, 2]. A Collection
     * is copied with addAll and an Iterator is drained. Any other object becomes a one-element
     * list, so "abc" gives ["abc"]. The argument must not be null, because getClass is called on
     * it first.
     */
    public static List createList(Object object) {
        List list = new ArrayList();

        if (object.getClass().isArray()) {
            int length = Array.getLength(object);

            for (int i = 0; i < length; i++) {
                list.add(Array.get(object, i));
            }
        }
        else if (object instanceof Collection){
            list.addAll((Collection) object);
        } else if(object instanceof Iterator){
            ((Iterator) object).forEachRemaining(list::add);
        } else{
            list.add(object);
        }

        return list;
    }
    
    // Copies a bundled resource into the data folder unless it is already there.
    public static void createResourceFile(String name) {
        // The name is resolved against the data folder, so "config.yml.txt" maps to config.yml.txt
        // inside the plugin's folder.
        Path path = getInstance().getDataFolder().toPath().resolve(name);

        if (Files.notExists(path)) {
            // The leading slash makes the lookup start at the classpath root instead of this
            // class's package directory.
            try (InputStream in = PluginMain.class.getResourceAsStream("/" + name)) {
                // Creates any missing parent folders, which matters when the name contains a
                // subdirectory.
                Files.createDirectories(path.getParent());
                // Called without copy options, Files.copy fails if the target exists; the
                // notExists check above keeps the usual case from reaching that.
                Files.copy(in, path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives static code access to the running plugin, and returns null before onEnable has run.
     */
    public static PluginMain getInstance() {
        return instance;
    }
}
