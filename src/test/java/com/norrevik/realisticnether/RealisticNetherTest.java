/*
 * Starts the plugin as a server does and checks what it writes and generates. enable resets the
 * static config fields and the static spawner type list before onEnable, so every test,
 * PopulatorTest included, must go through it to start from a known state. The generator tests
 * compare ground heights across seeds for chunk 3,-2 and count the blocks above the ground with
 * the roof on and off.
 */
package com.norrevik.realisticnether;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Random;

import com.norrevik.realisticnether.config.ChestConfig;
import com.norrevik.realisticnether.config.GeneratorConfig;
import com.norrevik.realisticnether.loot.SpawnerTypes;
import com.norrevik.realisticnether.loot.TowerLootFactory;

import org.bukkit.Material;
import org.bukkit.MemoryWorld;
import org.bukkit.block.Biome;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.generator.ChunkGenerator.ChunkData;
import org.junit.Test;

public class RealisticNetherTest
{
	/**
	 * Starts the plugin as a server does, on these config.yml and chest.yml contents (null: no file).
	 */
	public static RealisticNether enable(String configYml, String chestYml) throws IOException
	{
		// Deleting first makes null mean no file, even when an earlier test left one behind.
		write(GeneratorConfig.file, configYml);
		write(ChestConfig.file, chestYml);
		GeneratorConfig.config = YamlConfiguration.loadConfiguration(GeneratorConfig.file);
		// This is reset before onEnable so that a value left by an earlier test cannot carry into
		// this one.
		GeneratorConfig.roofEnabled = true;
		ChestConfig.config = YamlConfiguration.loadConfiguration(ChestConfig.file);
		// The list is static, and one test expects exactly four entries, so types added by an
		// earlier enable are cleared first.
		SpawnerTypes.spawnTypes.clear();
		RealisticNether plugin = new RealisticNether();
		plugin.onEnable();
		return plugin;
	}
	
	private static void write(File file, String text) throws IOException
	{
		file.delete();
		if (text != null)
		{
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), text);
		}
	}
	
	@Test
	public void enableWritesDefaultsAndKeepsEditedValues() throws IOException
	{
		// With no config.yml and a chest.yml holding only max-items 3, defaults must be written,
		// the edited 3 kept and min-items filled in as 2.
		RealisticNether plugin = enable(null, "chests:\n  tower:\n    max-items: 3\n");
		
		assertSame(plugin, RealisticNether.instance);
		assertEquals(Arrays.asList(EntityType.BLAZE, EntityType.GHAST, EntityType.PIG_ZOMBIE, EntityType.MAGMA_CUBE), SpawnerTypes.spawnTypes);
		assertTrue(YamlConfiguration.loadConfiguration(GeneratorConfig.file).getBoolean("RealisticNetherGenerator.Roof.Enabled"));
		FileConfiguration chests = YamlConfiguration.loadConfiguration(ChestConfig.file);
		assertEquals(TowerLootFactory.createTowerLoot().toConfigStrings(), chests.getStringList("chests.tower.items"));
		assertEquals(3, chests.getInt("chests.tower.max-items"));
		assertEquals(2, chests.getInt("chests.tower.min-items"));
	}
	
	private static ChunkData generate(ChunkGenerator generator, long seed, long chunkSeed)
	{
		return generator.generateChunkData(new MemoryWorld(seed), new Random(chunkSeed), 3, -2, (x, z, biome) -> assertEquals(Biome.HELL, biome));
	}
	
	/**
	 * Per column, the height of the ground: the blocks from y 0 up that are neither air nor fire.
	 */
	private static int[] ground(ChunkData data)
	{
		int[] heights = new int[256];
		for (int i = 0; i < 256; i++)
		{
			// i / 16 is x and i % 16 is z. The count stops at the first air or fire, so fire lying
			// on the ground adds nothing. For example, bedrock at y 0 and 1 under netherrack up to
			// y 40 gives 41.
			while (data.getTypeId(i / 16, heights[i], i % 16) != 0 && data.getTypeId(i / 16, heights[i], i % 16) != Material.FIRE.getId())
				heights[i]++;
		}
		return heights;
	}
	
	@Test
	public void generatorLaysBedrockAndNetherGroundShapedBySeed() throws IOException
	{
		ChunkGenerator generator = enable(null, null).getDefaultWorldGenerator("world", null);
		ChunkData data = generate(generator, 7L, 1L);
		EnumSet<Material> placed = EnumSet.noneOf(Material.class);
		
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++)
			{
				assertEquals(Material.BEDROCK.getId(), data.getTypeId(x, 0, z));
				assertEquals(Material.BEDROCK.getId(), data.getTypeId(x, 1, z));
				for (int y = 0; y < 256; y++)
					placed.add(Material.getMaterial(data.getTypeId(x, y, z)));
			}
		assertTrue(EnumSet.of(Material.AIR, Material.BEDROCK, Material.STATIONARY_LAVA, Material.FIRE, Material.QUARTZ_ORE, Material.SOUL_SAND, Material.NETHERRACK).containsAll(placed));
		assertTrue(placed.contains(Material.NETHERRACK));
		// The same world seed with another chunk Random gives the same heights, so the ground
		// follows the world seed alone, and a new world seed changes it.
		assertArrayEquals(ground(data), ground(generate(generator, 7L, 2L)));
		assertFalse(Arrays.equals(ground(data), ground(generate(generator, 8L, 1L))));
	}
	
	/**
	 * The blocks that stand above the first air in each column.
	 */
	private static int aboveGround(ChunkData data)
	{
		int count = 0;
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++)
			{
				int y = 0;
				// This skips the solid run from y 0 to the first air, then counts every non-air
				// block above it. A column that is solid to the top still ends, because reads at y
				// 256 give 0.
				while (data.getTypeId(x, y, z) != 0)
					y++;
				for (; y < 256; y++)
					if (data.getTypeId(x, y, z) != 0)
						count++;
			}
		return count;
	}
	
	@Test
	public void roofHangsFromBedrockAt128UnlessDisabled() throws IOException
	{
		ChunkData roofed = generate(enable(null, null).getDefaultWorldGenerator("world", null), 7L, 1L);
		int bedrock = 0;
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++)
				if (roofed.getTypeId(x, 128, z) == Material.BEDROCK.getId())
					bedrock++;
		assertTrue(bedrock > 0);
		// More blocks stand above the ground than the roof bedrock alone, so the roof carries
		// other blocks as well.
		assertTrue(aboveGround(roofed) > bedrock);
		
		ChunkData open = generate(enable("RealisticNetherGenerator:\n  Roof:\n    Enabled: false\n", null).getDefaultWorldGenerator("world", null), 7L, 1L);
		assertEquals(0, aboveGround(open));
	}
}
