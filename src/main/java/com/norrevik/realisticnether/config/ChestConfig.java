/*
 * Keeps chest loot settings in a YAML file under the plugin folder, loaded into a static
 * configuration when the class is first used. Readers fall back to an empty list or zero for
 * missing keys. The getOrSet helpers write a missing default back and save the file at once, so
 * setDefaults only fills gaps and never overwrites values a user has already edited.
 */
package com.norrevik.realisticnether.config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.norrevik.realisticnether.loot.TowerLootFactory;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ChestConfig
{
	public static File file = new File("plugins/RealisticNetherGenerator", "chest.yml");
	public static FileConfiguration config = YamlConfiguration.loadConfiguration(file);
	
	public static void setDefaults()
	{
		// createTowerLoot runs on every call, even when the key already exists, because the
		// argument is evaluated before getOrSetList checks the path.
		ChestConfig.getOrSetList("chests.tower.items", TowerLootFactory.createTowerLoot().toConfigStrings());
		ChestConfig.getOrSetInt("chests.tower.max-items", 6);
		ChestConfig.getOrSetInt("chests.tower.min-items", 2);
	}
	
	/**
	 * Reads chests.<chest>.items; a chest without that key yields an empty list, not null.
	 */
	public static List<String> getItems(String chest)
	{
		List<String> list = new ArrayList<String>();
		
		if(config.contains("chests." + chest + ".items"))
			list = config.getStringList("chests." + chest + ".items");
		
		return list;
	}
	
	/**
	 * Zero when chests.<chest>.min-items is absent; getMaxItems follows the same rule for
	 * max-items.
	 */
	public static int getMinItems(String chest)
	{
		int value = 0;
		
		if(config.contains("chests." + chest + ".min-items"))
			value = config.getInt("chests." + chest + ".min-items");
		
		return value;
	}
	
	public static int getMaxItems(String chest)
	{
		int value = 0;
		
		if(config.contains("chests." + chest + ".max-items"))
			value = config.getInt("chests." + chest + ".max-items");
		
		return value;
	}
	
	public static int getOrSetInt(String path, int value)
	{
		if(config.contains(path))
			return config.getInt(path);
		
		config.set(path, value);
		save();
		return value;
	}
	
	public static List<String> getOrSetList(String path, List<String> list)
	{
		if(config.contains(path))
			return config.getStringList(path);
		
		config.set(path, list);
		save();
		return list;
	}
	
	/**
	 * An IOException is only printed, so a value set in memory stays in effect for this run even
	 * if the file was not written.
	 */
	public static void save()
	{
		try
		{
			config.save(file);
		}
		catch (IOException exception)
		{
			exception.printStackTrace();
		}
	}
}
