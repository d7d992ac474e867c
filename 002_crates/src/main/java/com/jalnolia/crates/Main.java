/*
 * Runs when the plugin is enabled. It stores itself for instance(), loads results.yml through the
 * shared CfgManager and seeds a default prize list and message. It then registers the givekey
 * command and the click listener.
 */
package com.jalnolia.crates;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	CfgManager cfg = CfgManager.getInstance();
	
	private static Main plugin;
	
	public void onEnable() {
		plugin = this;
		
		// Must run before addDefaults, because getResults returns null until setup has loaded the
		// file.
		cfg.setup(this);
		addDefaults();
		
		getCommand("givekey").setExecutor(new GiveKeyCommand());
		getServer().getPluginManager().registerEvents(new ClickListener(), this);
	}
	
	
	public static Main instance() {
		return plugin;
	}
	
	
	public void addDefaults() {
		// Writes the three sample prizes only when no prizes section exists, so prizes a server
		// owner has edited survive later starts.
		if (cfg.getResults().get("prizes") == null) {
			cfg.getResults().set("prizes.test.name", "&6Test");
			cfg.getResults().set("prizes.test.id", "stone");
			cfg.getResults().set("prizes.test.command", "say <player> has unlocked the rarest test prize!");
			cfg.getResults().set("prizes.test.chance", 1);
			
			cfg.getResults().set("prizes.test2.name", "&5Test2");
			cfg.getResults().set("prizes.test2.id", "grass");
			cfg.getResults().set("prizes.test2.command", "say <player> has unlocked the uncommon test prize!");
			cfg.getResults().set("prizes.test2.chance", 5);
			
			cfg.getResults().set("prizes.test3.name", "&dTest3");
			cfg.getResults().set("prizes.test3.id", "diamond_ore");
			cfg.getResults().set("prizes.test3.command", "say <player> has unlocked the most common test prize!");
			cfg.getResults().set("prizes.test3.chance", 10);
			
			cfg.saveResults();
		}
		
		// Checked apart from prizes, so a file that has prizes but no message still gets the
		// default message.
		if (cfg.getResults().getString("message") == null) {
			cfg.getResults().set("message", "&7[&6Crate&7] &8&lYou have unlocked &5<prize>&8&l!");
			cfg.saveResults();
		}
	}
}
