/*
 * Places rare towers on netherrack ground. Each column is scanned from y = 0 up to its first air
 * block, and if the block beneath that air is netherrack, a roll of 0 or 1 out of 128000 builds a
 * tower there.
 */
package com.norrevik.realisticnether.populator;

import java.util.Random;

import com.norrevik.realisticnether.structures.TowerBuilder;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class NetherrackPopulator extends BlockPopulator {

    public void populate(World world, Random random, Chunk source) {

    	for (int x = 0; x < 16; x++) {

            for (int z = 0; z < 16; z++) {

                int z2 = source.getZ() * 16 + z;
                int x2 = source.getX() * 16 + x;
                int y = 0;

                // In a flooded column the first air block sits on lava, so the netherrack test
                // below rejects that column.
                while (world.getBlockAt(x2, y, z2).getTypeId() != 0) {
                    y++;
                }
                if (world.getBlockAt(x2, y - 1, z2).getType() == Material.NETHERRACK) {
                    int rand = random.nextInt(128000);

                    if (rand <= 1) {
                        TowerBuilder.buildTower(world, x2, y, z2);
                    }
                }
            }
        }
    }
}
