/*
 * Runs three populators on small hand-built worlds with a Random whose nextInt(int) always returns
 * one value, so the expected coordinates follow from those fixed rolls. The tower test first loads
 * a chest.yml through RealisticNetherTest.enable, because its chests must hold the item that file
 * lists.
 */
package com.norrevik.realisticnether.populator;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

import com.norrevik.realisticnether.RealisticNetherTest;
import com.norrevik.realisticnether.loot.SpawnerTypes;

import org.bukkit.Material;
import org.bukkit.MemoryWorld;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class PopulatorTest {

    /** A Random whose every roll is the given value, so each chance fires. */
    private static Random rolling(int value) {
        // Only nextInt(int) is fixed; the other Random methods still give random values.
        return new Random() {
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    /** A world whose chunk 0,0 holds the material from fromY to toY. */
    private static MemoryWorld layers(Material material, int fromY, int toY) {
        MemoryWorld world = new MemoryWorld(1L);
        // Both bounds are inclusive, so a range of 100 to 100 gives one full layer of 256 blocks.
        for (int y = fromY; y <= toY; y++) {
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    world.getBlockAt(x, y, z).setType(material);
                }
            }
        }
        return world;
    }

    @Test
    public void glowstoneHangsFromTheCeiling() {
        MemoryWorld small = layers(Material.NETHERRACK, 100, 100);
        // With rolls of 0, every ceiling block at y 100 turns to glowstone and nothing grows below
        // it.
        new GroundDecorPopulator().populate(small, rolling(0), small.getChunkAt(0, 0));
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                assertEquals(Material.GLOWSTONE, small.getBlockAt(x, 100, z).getType());
                assertEquals(Material.AIR, small.getBlockAt(x, 99, z).getType());
            }
        }

        MemoryWorld large = layers(Material.NETHERRACK, 100, 100);
        // With rolls of 1, the glowstone spreads downward and sideways, reaching (2, 99, 1) and
        // crossing into chunk -1,-1 at (-2, 98, -2).
        new GroundDecorPopulator().populate(large, rolling(1), large.getChunkAt(0, 0));
        assertEquals(Material.GLOWSTONE, large.getBlockAt(2, 99, 1).getType());
        assertEquals(Material.GLOWSTONE, large.getBlockAt(-2, 98, -2).getType());
    }

    @Test
    public void lavaPillarRisesOverLavaIntoTheRoof() {
        MemoryWorld world = layers(Material.NETHERRACK, 100, 100);
        // A single lava block sits in column 3,4, while column 5,5 has none and must stay air.
        world.getBlockAt(3, 17, 4).setType(Material.STATIONARY_LAVA);
        new LavaPillarPopulator().populate(world, rolling(0), world.getChunkAt(0, 0));
        // The pillar fills y 0 to 106, replacing the netherrack at y 100, and leaves air at 107.
        for (int y = 0; y <= 106; y++) {
            assertEquals(Material.STATIONARY_LAVA, world.getBlockAt(3, y, 4).getType());
        }
        assertEquals(Material.AIR, world.getBlockAt(3, 107, 4).getType());
        assertEquals(Material.AIR, world.getBlockAt(5, 50, 5).getType());
    }

    @Test
    public void towerStandsOnNetherrackWithChestsAndSpawner() throws IOException {
        // There is one item line, id 264 with an amount min of 2 and max of 3, so each stack must
        // hold exactly 2.
        RealisticNetherTest.enable(null, "chests:\n  tower:\n    items:\n    - 264:0;1;2;3\n    min-items: 2\n    max-items: 3\n");
        MemoryWorld world = layers(Material.SOUL_SAND, 0, 20);
        // This is the only netherrack on a soul sand floor, and the tower is expected on it.
        world.getBlockAt(8, 20, 8).setType(Material.NETHERRACK);
        new NetherrackPopulator().populate(world, rolling(0), world.getChunkAt(0, 0));

        // The tower's origin is the air above the netherrack, (8, 21, 8).
        assertEquals(Material.GLOWSTONE, world.getBlockAt(8, 20, 8).getType());
        // 65 is the ladder's id.
        assertEquals(65, world.getBlockAt(9, 21, 9).getTypeId());
        int doorways = 0;
        // These are the four wall centres, two blocks from the origin on x and z. Exactly one is
        // an open doorway, and every other one holds nether fence a block higher.
        for (int[] wall : new int[][] {{10, 8}, {6, 8}, {8, 10}, {8, 6}}) {
            if (world.getBlockAt(wall[0], 21, wall[1]).getType() == Material.AIR) {
                doorways++;
            } else {
                assertEquals(Material.NETHER_FENCE, world.getBlockAt(wall[0], 22, wall[1]).getType());
            }
        }
        assertEquals(1, doorways);
        for (int z : new int[] {7, 9}) {
            ItemStack[] items = ((Chest) world.getBlockAt(7, 27, z).getState()).getInventory().getContents();
            int stacks = 0;
            for (ItemStack item : items) {
                if (item != null) {
                    assertEquals(Arrays.asList(264, 2, (short) 0), Arrays.asList(item.getTypeId(), item.getAmount(), item.getDurability()));
                    stacks++;
                }
            }
            assertTrue(stacks > 0);
        }
        CreatureSpawner spawner = (CreatureSpawner) world.getBlockAt(7, 32, 8).getState();
        assertTrue(SpawnerTypes.spawnTypes.contains(spawner.getSpawnedType()));
        // This corner, three blocks out on both axes, lies outside the tower and stays air.
        assertEquals(Material.AIR, world.getBlockAt(5, 21, 5).getType());
    }
}
