/*
 * Bukkit plugin entry point. On enable it stores the static instance, loads configuration through
 * the shared CfgManager, seeds default prizes and the unlock message, then registers the givekey
 * command and the click listener. It also sets a static PlaceholderAPI flag that crate opening
 * checks later.
 */
package com.jalnolia.crates;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	CfgManager cf = CfgManager.getInstance();
	/**
	 * Set to true only in onEnable, and only when a plugin named PlaceholderAPI is loaded;
	 * OpenCrate reads it before calling PlaceholderAPI.
	 */
	public static boolean hasPlaceholderAPI = false;
	private static Main plugin;
	
	@Override
	public void onEnable() {
		plugin = this;
		// Setup must come before addDefaults, because addDefaults reads and writes the results
		// configuration through cf.
		cf.setup(this);
		addDefaults();
		
		getCommand("givekey").setExecutor(new GiveKeyCommand());
		
		this.getServer().getPluginManager().registerEvents(new ClickListener(), this);
		
		if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
			System.out.println("[Crates] Found PlaceholderAPI. Will use placeholders if available.");
			hasPlaceholderAPI = true;
		}else {
			System.out.println("[Crates] Could not find PlaceholderAPI. Will not use placeholders.");
		}
	}
	
	public static Main instance() {
		return plugin;
	}
	
	/**
	 * Writes the three sample prizes only when no "prizes" section exists, and the message only
	 * when it is missing, saving after each block. Chance acts as a weight: 1 + 5 + 10 gives 16
	 * draws, so test3 wins 10 of 16.
	 */
	public void addDefaults() {
		if(cf.getResults().get("prizes") == null) {
			cf.getResults().set("prizes.test.name", "&6Test");
			cf.getResults().set("prizes.test.id", "stone");
			cf.getResults().set("prizes.test.command", "say <player> has unlocked the rarest test prize!");
			cf.getResults().set("prizes.test.chance", 1);

			cf.getResults().set("prizes.test2.name", "&5Test2");
			cf.getResults().set("prizes.test2.id", "grass");
			cf.getResults().set("prizes.test2.command", "say <player> has unlocked the uncommon test prize!");
			cf.getResults().set("prizes.test2.chance", 5);
			cf.getResults().set("prizes.test3.name", "&dTest3");
			cf.getResults().set("prizes.test3.id", "diamond_ore");
			cf.getResults().set("prizes.test3.command", "say <player> has unlocked the most common test prize!");
			cf.getResults().set("prizes.test3.chance", 10);
			cf.saveResults();
		}
		if(cf.getResults().getString("message") == null) {
			cf.getResults().set("message", "&7[&6Crate&7] &8&lYou have unlocked &5<prize>&8&l!");
			cf.saveResults();
		}
	}
}
