// Stand-in for the Bukkit API, not the real thing: only the members that the plug-in calls.
package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;

public interface LivingEntity {
    EntityEquipment getEquipment();
}
