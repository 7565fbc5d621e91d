// Stand-in for the Bukkit API, not the real thing: only the members that the plug-in calls.
package org.bukkit.inventory;

public interface PlayerInventory {
    void setHelmet(ItemStack helmet);

    void setChestplate(ItemStack chestplate);

    void setLeggings(ItemStack leggings);

    void setBoots(ItemStack boots);
}
