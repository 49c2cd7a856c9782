// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members this
// plugin and its example call. A real server brings the real API.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public interface CreatureSpawner extends BlockState {
    EntityType getSpawnedType();

    void setSpawnedType(EntityType type);
}
