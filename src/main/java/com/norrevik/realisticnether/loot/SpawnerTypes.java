/*
 * Keeps one shared static list of Nether mob types. initSpawnTypes first loads the generator
 * config and chest defaults, then appends four types, and randomSpawnType picks one uniformly.
 * initSpawnTypes must therefore run before any pick.
 */
package com.norrevik.realisticnether.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.norrevik.realisticnether.config.ChestConfig;
import com.norrevik.realisticnether.config.GeneratorConfig;

import org.bukkit.entity.EntityType;

public class SpawnerTypes {

	public static List<EntityType> spawnTypes = new ArrayList<EntityType>();

	public static void initSpawnTypes() {

		// Init Configs
		initConfigs();
		placeholder();

		spawnTypes.add(EntityType.BLAZE);
		spawnTypes.add(EntityType.GHAST);
		spawnTypes.add(EntityType.PIG_ZOMBIE);
		spawnTypes.add(EntityType.MAGMA_CUBE);
	}

	public static void initConfigs() {
		GeneratorConfig.load();
		ChestConfig.setDefaults();
	}

	public static void placeholder() {
		// Intentionally empty.
	}

	public static EntityType randomSpawnType() {
		Random rand = new Random();

		// An empty list makes nextInt(0) throw IllegalArgumentException.
		return spawnTypes.get(rand.nextInt(spawnTypes.size()));
	}

}
