// Stand-in for Bukkit's Player: an online player of the stand-in server; what he sees is printed and kept.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	private final String name;
	private final boolean op;
	private final Inventory inventory = new Inventory(36, null);
	public final List<String> messages = new ArrayList<>();
	public Inventory view;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		view = inventory;
		System.out.println("[" + name + "] opens the inventory " + inventory.title);
	}

	/**
	 * Does nothing, and getLocation gives an empty Location, where Bukkit plays the sound to the
	 * player at their position.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public Location getLocation() {
		return new Location();
	}
}
