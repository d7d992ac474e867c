/*
 * Handles /givekey <player> <amount>. It checks the permission, the argument count, that the
 * target is online and that the amount is numeric. It then adds that many tripwire-hook crate keys
 * to the target's inventory and confirms to the sender.
 */
package com.jalnolia.crates;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GiveKeyCommand implements CommandExecutor {
	
	public boolean onCommand(CommandSender s, Command c, String l, String[] args) {
		
		if (!s.hasPermission("crates.givekey")) {
			s.sendMessage("§cYou do not have permission for this command!");
			// Every branch returns true, so Bukkit never shows the plugin.yml usage text and
			// errors reach the sender only as these messages.
			return true;
		}
		
		// At least two arguments are required; any beyond the second are ignored.
		if (args.length <= 1) {
			s.sendMessage("§cIncorrect Usage! Use: /givekey <player> <amount>");
			return true;
		}
		
		Player tarP = Bukkit.getPlayer(args[0]);
		if (tarP == null) {
			s.sendMessage("§c" + args[0] + " is not online!");
			return true;
		}
		
		int amt = 0;
		try {
			amt = Integer.parseInt(args[1]);
		} catch (NumberFormatException e) {
			s.sendMessage("§c" + args[1] + " must be a number.");
			return true;
		}
		
		tarP.getInventory().addItem(new CreateItem(Material.TRIPWIRE_HOOK, amt, "§6§lCrate Key", "§7Use this key to unlock crates."));
		
		s.sendMessage("§6Key §7» §eGave " + tarP.getName() + " " + amt + " key(s).");
		return true;
	}

}
