// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members this
// plugin and its example call. A real server brings the real API.
package org.bukkit;

public enum Material {
    AIR(0), BEDROCK(7), STATIONARY_LAVA(11), FIRE(51), MOB_SPAWNER(52), CHEST(54), LADDER(65),
    NETHERRACK(87), SOUL_SAND(88), GLOWSTONE(89), NETHER_BRICK(112), NETHER_FENCE(113), QUARTZ_ORE(153);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    /** The legacy numeric block id. */
    public int getId() {
        return id;
    }

    /** The material with this legacy id, or null when the stand-in has none. */
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
