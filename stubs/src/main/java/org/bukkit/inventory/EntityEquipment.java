// Stand-in for the Bukkit API, not the real thing: only the members that the plug-in calls.
package org.bukkit.inventory;

public interface EntityEquipment {
    void setHelmet(ItemStack helmet);

    void setChestplate(ItemStack chestplate);

    void setBoots(ItemStack boots);
}
