/*
 * Reads one prize's fields from results.yml by building dotted paths such as prizes.test2.name.
 * The prize key is held in a static field, so each new CrateResult changes the key that every
 * instance and the static getType read.
 */
package com.jalnolia.crates;

import java.util.Set;

import org.bukkit.Bukkit;

public class CrateResult {

	static String prize;
	private static CfgManager cfg = CfgManager.getInstance();
	
	
	
	public CrateResult(String prize) {
		CrateResult.prize = prize;
	}
	
	
	public static String getType() {
		return cfg.getResults().getString("prizes." + prize + ".type");
	}
	
	public static Set<String> getResults() {
		return cfg.getResults().getConfigurationSection("prizes").getKeys(false);
	}
	
	public static String getMessage() {
		return cfg.getResults().getString("message");
	}
	
	public String getName() {
		return cfg.getResults().getString("prizes." + prize + ".name");
	}
	
	public String getCommand() {
		return cfg.getResults().getString("prizes." + prize + ".command");
	}
	
	public int getChance() {
		try {
			// A missing chance makes getString return null, which parseInt rejects just like
			// non-numeric text, so both cases fall back to 1.
			return Integer.parseInt(cfg.getResults().getString("prizes." + prize + ".chance"));
		} catch (NumberFormatException e) {
			Bukkit.getLogger().severe("Chance for prize \"" + prize + "\" is not a string. Set to 1.");
			return 1;
		}
	}
	
	public String getId() {
		return cfg.getResults().getString("prizes." + prize + ".id");
	}
}
