/*
 * Scatters glowstone formations under the ceiling. Each column has a 13 in 4000 chance; a chosen
 * column is scanned upward from y = 60 to the first non-air block, and a small or large glowstone
 * shape is placed there with equal odds.
 */
package com.norrevik.realisticnether.populator;

import java.util.Random;

import com.norrevik.realisticnether.structures.GlowstoneShapes;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class GroundDecorPopulator extends BlockPopulator {

    public void populate(World world, Random random, Chunk source) {

        for (int x = 0; x < 16; x++) {

            for (int z = 0; z < 16; z++) {

                int rand = random.nextInt(4000);
                int z2 = source.getZ() * 16 + z;
                int x2 = source.getX() * 16 + x;
                if (rand < 13) {
                    int shape = random.nextInt(2);
                    int y = 60;
                    
                    // Stops at the first solid block, or at y = 128 when the column is open all
                    // the way up, so the shape is anchored at whatever height is found.
                    while (world.getBlockAt(x2, y, z2).getTypeId() == 0 && y < 128) {
                        y++;
                    }
                    if (shape == 0) {
                        GlowstoneShapes.placeSmallGlowstone(world, x2, y, z2);
                    } else if (shape == 1) {
                        GlowstoneShapes.placeLargeGlowstone(world, x2, y, z2);
                    }
                }
            }
        }
    }
}
