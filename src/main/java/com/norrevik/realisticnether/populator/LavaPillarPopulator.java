/*
 * Adds lava columns over lava lakes. A column qualifies only if y = 17 holds still lava, and then
 * has a 5 in 16000 chance. A chosen column finds the first non-air block from y = 60 upward, turns
 * it and the six blocks above it into lava, and fills everything below it down to y = 0 with lava
 * too.
 */
package com.norrevik.realisticnether.populator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class LavaPillarPopulator extends BlockPopulator {

    public void populate(World world, Random random, Chunk source) {

        for (int x = 0; x < 16; x++) {

            for (int z = 0; z < 16; z++) {

                int z2 = source.getZ() * 16 + z;
                int x2 = source.getX() * 16 + x;
                if (world.getBlockAt(x2, 17, z2).getType() == Material.STATIONARY_LAVA) {
                    int rand = random.nextInt(16000);
                    if (rand < 5) {
                        int y = 60;
                        // Starting at y = 60 passes over the ground and lava below it, so the
                        // block found is the first solid one at or above that height.
                        while (world.getBlockAt(x2, y, z2).getTypeId() == 0 && y < 253) {
                            y++;
                        }
                        world.getBlockAt(x2, y, z2).setType(Material.STATIONARY_LAVA);
                        world.getBlockAt(x2, y + 1, z2).setType(Material.STATIONARY_LAVA);
                        world.getBlockAt(x2, y + 2, z2).setType(Material.STATIONARY_LAVA);
                        world.getBlockAt(x2, y + 3, z2).setType(Material.STATIONARY_LAVA);
                        world.getBlockAt(x2, y + 4, z2).setType(Material.STATIONARY_LAVA);
                        world.getBlockAt(x2, y + 5, z2).setType(Material.STATIONARY_LAVA);
                        world.getBlockAt(x2, y + 6, z2).setType(Material.STATIONARY_LAVA);

                        // Overwrites every block from y = 0 up to y - 1, bedrock included, so the
                        // column becomes one continuous run of lava.
                        for (int i = 0; i < y; i++) {
                            world.getBlockAt(x2, i, z2).setType(Material.STATIONARY_LAVA);
                        }
                    }
                }
            }
        }
    }
}
