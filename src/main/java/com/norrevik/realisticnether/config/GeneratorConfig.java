/*
 * Holds generator switches from config.yml in the plugin folder. load copies the roof setting into
 * a static flag that the chunk generator checks for every chunk, and writes the current default
 * back to the file when the key is missing.
 */
package com.norrevik.realisticnether.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class GeneratorConfig
{
	public static File file = new File("plugins/RealisticNetherGenerator", "config.yml");
	public static FileConfiguration config = YamlConfiguration.loadConfiguration(file);
	
	public static void load()
	{
		roofEnabled = GeneratorConfig.getOrSetBoolean("RealisticNetherGenerator.Roof.Enabled", roofEnabled);
	}
	
	/**
	 * Defaults to true, which is also the value load writes to the file when the key is missing.
	 */
	public static boolean roofEnabled = true;
	
	public static boolean getOrSetBoolean(String path, boolean value)
	{
		if(config.contains(path))
			return config.getBoolean(path);
		
		config.set(path, value);
		save();
		return value;
	}
	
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
