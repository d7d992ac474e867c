/*
 * Shares one handle to results.yml in the plugin's data folder. setup creates the folder and file
 * when they are missing and loads the file, getResults exposes the loaded tree, and saveResults
 * writes it back.
 */
package com.jalnolia.crates;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class CfgManager {

	private static CfgManager cfg = new CfgManager();
	
	
	public static CfgManager getInstance() {
		return cfg;
	}
	
	
	File resultsFile;
	FileConfiguration results;

	
	public void setup(Plugin p) {
		if (!p.getDataFolder().exists()) {
			p.getDataFolder().mkdir();
		}
		
		resultsFile = new File(p.getDataFolder(), "results.yml");
		
		if (!resultsFile.exists()) {
			try {
				resultsFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// A failure to create the file is only printed and loading still runs; getResults returns
		// null if setup was never called.
		results = YamlConfiguration.loadConfiguration(resultsFile);
	}
	
	
	public FileConfiguration getResults() {
		return results;
	}
	
	public void saveResults() {
		try {
			results.save(resultsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
