/*
 * Builds nether terrain one chunk at a time: a floor whose height is a weighted sum of six Perlin
 * noise fields, lava filling low ground up to y = 18, scattered fire on dry surfaces and, when the
 * roof flag is on, a ceiling hanging from bedrock at y = 128. Every chunk rebuilds the same six
 * noise fields from the world seed, so neighbouring chunks line up at their borders. Quartz and
 * soul sand come from spawnCluster, a random walk that recolours blocks already placed. Three
 * populators are returned to add glowstone, lava pillars and towers once the terrain exists.
 */
package com.norrevik.realisticnether.generator;

import com.norrevik.realisticnether.config.GeneratorConfig;
import com.norrevik.realisticnether.populator.GroundDecorPopulator;
import com.norrevik.realisticnether.populator.LavaPillarPopulator;
import com.norrevik.realisticnether.populator.NetherrackPopulator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.util.noise.PerlinNoiseGenerator;

public class NetherChunkGenerator extends ChunkGenerator
{
    /**
     * Returns a new list on each call holding glowstone decor, lava pillars and towers, in that
     * order.
     */
    public List<BlockPopulator> getDefaultPopulators(World world)
    {
        List<BlockPopulator> populators = new ArrayList<BlockPopulator>();
        populators.add(new GroundDecorPopulator());
        populators.add(new LavaPillarPopulator());
        populators.add(new NetherrackPopulator());
        return populators;

    }

    public ChunkGenerator.ChunkData generateChunkData(World world, Random random, int chunkX, int chunkZ, ChunkGenerator.BiomeGrid biomes)
    {
        // createChunkData starts with every block empty, so anything not set below stays air.
        ChunkGenerator.ChunkData data = this.createChunkData(world);
        long seed = world.getSeed();
        // Each noise field gets its own seed derived from the world seed so the six layers differ;
        // the sums and products wrap around on overflow like any long arithmetic.
        long seedPlus2 = world.getSeed() + 2L;
        long seedPlus15 = world.getSeed() + 15L;
        long seedTimes2 = world.getSeed() * 2L;
        long seedTimes3 = world.getSeed() * 3L;
        long seedTimes4 = world.getSeed() * 4L;

        // Only the two extreme long values match these tests; every other seed passes through
        // unchanged.
        if (seed <= Long.MIN_VALUE || seed >= Long.MAX_VALUE)
        {
            seed = 0L;
        }

        if (seedPlus2 <= Long.MIN_VALUE || seedPlus2 >= Long.MAX_VALUE)
        {
            seedPlus2 = 0L;
        }

        if (seedPlus15 <= Long.MIN_VALUE || seedPlus15 >= Long.MAX_VALUE)
        {
            seedPlus15 = 0L;
        }

        if (seedTimes2 <= Long.MIN_VALUE || seedTimes2 >= Long.MAX_VALUE)
        {
            seedTimes2 = 0L;
        }

        if (seedTimes3 <= Long.MIN_VALUE || seedTimes3 >= Long.MAX_VALUE)
        {
            seedTimes3 = 0L;
        }

        if (seedTimes4 <= Long.MIN_VALUE || seedTimes4 >= Long.MAX_VALUE)
        {
            seedTimes4 = 0L;
        }

        Random largeRandom = new Random(seed);
        Random detailRandom = new Random(seedPlus2);
        Random continentRandom = new Random(seedPlus15);
        Random mediumRandom = new Random(seedTimes2);
        Random roughRandom = new Random(seedTimes3);
        Random hillRandom = new Random(seedTimes4);
        PerlinNoiseGenerator largeNoise = new PerlinNoiseGenerator(largeRandom);
        PerlinNoiseGenerator detailNoise = new PerlinNoiseGenerator(detailRandom);
        PerlinNoiseGenerator continentNoise = new PerlinNoiseGenerator(continentRandom);
        PerlinNoiseGenerator mediumNoise = new PerlinNoiseGenerator(mediumRandom);
        PerlinNoiseGenerator roughNoise = new PerlinNoiseGenerator(roughRandom);
        PerlinNoiseGenerator hillNoise = new PerlinNoiseGenerator(hillRandom);
        
        // Columns are filled x first, then z, then upwards in y. spawnCluster only replaces blocks
        // already set, so a cluster can reach into earlier columns and lower layers but not into
        // ones not yet generated.
        for (int x = 0; x < 16; ++x)
        {
            for (int z = 0; z < 16; ++z)
            {
                biomes.setBiome(x, z, Biome.HELL);
                int worldX = chunkX * 16 + x;
                int worldZ = chunkZ * 16 + z;
                // Weights run from 3 on the fine 0.5 scale up to 25 on the broad 0.001 scale, so
                // large features dominate; with all six noise values at 0 the height is exactly
                // 24.
                double height = 24.0D + largeNoise.noise(0.01D * worldX, 0.01D * worldZ) * 15.0D + detailNoise.noise(0.1D * worldX, 0.1D * worldZ) * 5.0D + continentNoise.noise(0.001D * worldX, 0.001D * worldZ) * 25.0D + mediumNoise.noise(0.05D * worldX, 0.05D * worldZ) * 20.0D + roughNoise.noise(0.5D * worldX, 0.5D * worldZ) * 3.0D + hillNoise.noise(0.03D * worldX, 0.03D * worldZ) * 17.0D;
                double topHeight = height;
                double fireHeight = height;

                // Ground below the lava level is flooded up to y = 18
                if (height < 18.0D)
                {
                    // Example: height 10 gives topHeight 18, so y 0 to 17 is filled: bedrock at 0
                    // and 1, ground at 2 to 10, lava at 11 to 17. Setting fireHeight equal to
                    // topHeight keeps fire off flooded columns.
                    topHeight = 18.0D;
                    fireHeight = topHeight;
                }
                else
                {
                    // The extra block above dry ground is the only slot the fire branch can use:
                    // for height 24.5, y runs up to 25, and 25 lies in (24.5, 25.5], so that block
                    // may catch fire.
                    topHeight = height + 1.0D;
                }

                for (int y = 0; y < topHeight; ++y)
                {
                    if (y <= 1)
                    {
                        data.setBlock(x, y, z, Material.BEDROCK);
                    }
                    else if (y <= 18 && y > height)
                    {
                        data.setBlock(x, y, z, Material.STATIONARY_LAVA);
                    }
                    else if (y <= topHeight && y > fireHeight)
                    {
                        // fireRoll 0 to 3 gives fire in 4 of 1000 cases; otherwise the block stays
                        // air.
                        int fireRoll = random.nextInt(1000);
                        if (fireRoll <= 3)
                        {
                            data.setBlock(x, y, z, Material.FIRE);
                        }
                    }
                    else
                    {
                        // One roll per ground block: 0 or 1 (2 in 1000) starts a quartz cluster of
                        // 2 to 7 steps, 2 to 14 (13 in 1000) a soul sand cluster of 8 to 23 steps,
                        // and anything else is plain netherrack.
                        int roll = random.nextInt(1000);
                        if (roll < 2)
                        {
                            spawnCluster(Material.QUARTZ_ORE, x, y, z, random, data, 6, 2);
                        }
                        else if (roll < 15)
                        {
                            spawnCluster(Material.SOUL_SAND, x, y, z, random, data, 16, 8);
                        }
                        else
                        {
                            data.setBlock(x, y, z, Material.NETHERRACK);
                        }
                    }
                }
            }
        }
        
        // The flag is checked per chunk, so changing it only affects chunks generated afterwards.
        if (GeneratorConfig.roofEnabled)
        {
		    for (int x = 0; x < 16; ++x)
		    {
		        for (int z = 0; z < 16; ++z)
		        {
		            int worldX = chunkX * 16 + x;
		            int worldZ = chunkZ * 16 + z;
		            // Uses the same six noise values as the floor at this column, with larger
		            // weights around a base of 80, so roof and floor shapes are correlated; all
		            // noise at 0 gives 80, filling y 81 to 128.
		            double roofHeight = 80.0D + largeNoise.noise(0.01D * worldX, 0.01D * worldZ) * 21.0D + detailNoise.noise(0.1D * worldX, 0.1D * worldZ) * 6.0D + continentNoise.noise(0.001D * worldX, 0.001D * worldZ) * 32.0D + mediumNoise.noise(0.05D * worldX, 0.05D * worldZ) * 27.0D + roughNoise.noise(0.5D * worldX, 0.5D * worldZ) * 7.0D + hillNoise.noise(0.03D * worldX, 0.03D * worldZ) * 35.0D;

		            // The roof grows downwards from the bedrock layer at y = 128
		            for (int y = 128; y > roofHeight; --y)
		            {
		                // Only the first iteration, y = 128, meets this test.
		                if (y >= 128)
		                {
		                    data.setBlock(x, y, z, Material.BEDROCK);
		                }
		                else
		                {
		                    // Roof odds differ from the floor: 0 to 4 (5 in 1000) gives quartz, 5
		                    // to 14 (10 in 1000) gives soul sand.
		                    int roll = random.nextInt(1000);
		
		                    if (roll < 5)
		                    {
		                        spawnCluster(Material.QUARTZ_ORE, x, y, z, random, data, 6, 2);
		                    }
		                    else if (roll < 15)
		                    {
		                        spawnCluster(Material.SOUL_SAND, x, y, z, random, data, 16, 8);
		                    }
		                    else
		                    {
		                        data.setBlock(x, y, z, Material.NETHERRACK);
		                    }
		                }
		            }
		        }
		    }
        }
        return data;
    }

    /**
     * Sets the starting block unconditionally, then takes size steps of a walk, with size =
     * minSize + nextInt(sizeRange); for example 6 and 2 give 2 to 7 steps. It draws from the
     * caller's Random, so every cluster shifts all later rolls in the chunk.
     */
    public static void spawnCluster(Material material, int x, int y, int z, Random random, ChunkGenerator.ChunkData data, int sizeRange, int minSize)
    {
        int direction = 0;
        int currentX = x;
        int currentY = y;
        int currentZ = z;
        int size = random.nextInt(sizeRange) + minSize;
        data.setBlock(x, y, z, material);

        // Random walk inside the chunk, replacing every non-air block it visits
        for (int step = 0; step < size; ++step)
        {
            // Values 6 to 8 leave the position unchanged, so about a third of the steps just
            // repaint the current block.
            direction = random.nextInt(9);

            if (direction == 0)
            {
                --currentX;

                // The walk is kept between 1 and 15 on x and z and between y = 2 and 127, so it never
                // leaves the chunk or enters the bedrock floor or roof.
                if (currentX <= 0)
                {
                    ++currentX;
                }
            }
            else if (direction == 1)
            {
                ++currentX;

                if (currentX >= 16)
                {
                    --currentX;
                }
            }
            else if (direction == 2)
            {
                --currentY;

                if (currentY <= 1)
                {
                    ++currentY;
                }
            }
            else if (direction == 3)
            {
                ++currentY;

                if (currentY >= 128)
                {
                    --currentY;
                }
            }
            else if (direction == 4)
            {
                --currentZ;

                if (currentZ <= 0)
                {
                    ++currentZ;
                }
            }
            else if (direction == 5)
            {
                ++currentZ;

                if (currentZ >= 16)
                {
                    --currentZ;
                }
            }

            // Type id 0 is air: the walk recolours lava, fire, netherrack and earlier clusters
            // already placed, but never fills empty space.
            if (data.getTypeId(currentX, currentY, currentZ) != 0)
            {
                data.setBlock(currentX, currentY, currentZ, material);
            }
        }
    }
}
