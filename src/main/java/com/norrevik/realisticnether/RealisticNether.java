/*
 * Plugin entry point: on enable it stores itself in a static field and registers spawner types,
 * and it hands out a fresh nether chunk generator to any world that asks for one.
 */
package com.norrevik.realisticnether;

import com.norrevik.realisticnether.generator.NetherChunkGenerator;
import com.norrevik.realisticnether.loot.SpawnerTypes;

import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.java.JavaPlugin;

public class RealisticNether extends JavaPlugin
{
	public static RealisticNether instance;
	public static final String USER_PLACEHOLDER = "%%__USER__%%";
	
	public void onEnable()
	{
		instance = this;
		SpawnerTypes.initSpawnTypes();
	}
	
	public void onDisable()
	{
		
	}
	
	/**
	 * Returns a new generator on every call, whatever world name or id is passed.
	 */
	public ChunkGenerator getDefaultWorldGenerator(String worldName, String id)
    {
        return new NetherChunkGenerator();
    }
}
