// Stand-in for the Bukkit API: the base of a plug-in's main class, with its config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private static File nextDataFolder;
	// Set before the subclass's field initializers run, since those may already call getConfig().
	private final File configFile = new File(nextDataFolder, "config.yml");
	private FileConfiguration config;

	public static JavaPlugin create(Class<?> main, File dataFolder) throws ReflectiveOperationException {
		nextDataFolder = dataFolder;
		return (JavaPlugin) main.getDeclaredConstructor().newInstance();
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			config.load(configFile);
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return getServer().getPluginManager().getCommand(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
