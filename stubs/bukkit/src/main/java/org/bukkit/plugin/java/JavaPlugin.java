// Stand-in for Bukkit's JavaPlugin: a plugin's main class, given its data folder and commands by the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	public File dataFolder;
	public final Map<String, Command> commands = new HashMap<>();

	public void onEnable() {
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return dataFolder;
	}
}
