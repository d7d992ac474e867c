/*
 * Runs the crate-opening animation in a 27-slot inventory. A timer fires every 3 ticks, starting
 * at once. Each run fills every slot except 13 with random coloured glass and draws a weighted
 * prize into slot 13. The static results map holds each player's run count and also blocks a
 * second crate. On the 30th run the shown prize is awarded, the entry is removed and the timer
 * stops.
 */
package com.jalnolia.crates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class OpenCrate {
	
	// Shared across crates so a player can only have one spinning at a time
	static HashMap<Player, Integer> results = new HashMap<Player, Integer>();
	
	public OpenCrate(Player p) {
		// The entry is removed only on the 30th run, so a player cannot start another crate until
		// then.
		if(results.containsKey(p)) {
			p.sendMessage("§cPlease wait before opening another crate.");
			return;
		}
		Inventory inv = Bukkit.createInventory(null, 27, "§5§lCrate");
		p.openInventory(inv);
		// The count starts at 0 so the first run raises it to 1, and the 30th run is the final
		// one.
		results.put(p, 0);
		new BukkitRunnable() {
			public void run() {
				results.put(p, results.get(p) + 1);
				for(int i = 0; i < 27; i++) {
					if(i == 13) {
						continue;
					}
					// The value is always 0 to 14, so each result hits one of the numbered cases.
					int r = new Random().nextInt(15);
					ItemStack it = null;
					switch(r) {
					case 0: 
						it = new ItemStack(Material.WHITE_STAINED_GLASS_PANE, 1);
						break;
					case 1:
						it = new ItemStack(Material.ORANGE_STAINED_GLASS_PANE, 1);
						break;
					case 2:
						it = new ItemStack(Material.MAGENTA_STAINED_GLASS_PANE, 1);
						break;
					case 3:
						it = new ItemStack(Material.LIGHT_BLUE_STAINED_GLASS_PANE, 1);
						break;
					case 4:
						it = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE, 1);
						break;
					case 5: 
						it = new ItemStack(Material.LIME_STAINED_GLASS_PANE, 1);
						break;
					case 6: 
						it = new ItemStack(Material.PINK_STAINED_GLASS_PANE, 1);
						break;
					case 7: 
						it = new ItemStack(Material.GRAY_STAINED_GLASS_PANE, 1);
						break;
					case 8: 
						it = new ItemStack(Material.LIGHT_GRAY_STAINED_GLASS_PANE, 1);
						break;
					case 9: 
						it = new ItemStack(Material.CYAN_STAINED_GLASS_PANE, 1);
						break;
					case 10:
						it = new ItemStack(Material.PURPLE_STAINED_GLASS_PANE, 1);
						break;
					case 11:
						it = new ItemStack(Material.BLUE_STAINED_GLASS_PANE, 1);
						break;
					case 12:
						it = new ItemStack(Material.BROWN_STAINED_GLASS_PANE, 1);
						break;
					case 13:
						it = new ItemStack(Material.GREEN_STAINED_GLASS_PANE, 1);
						break;
					case 14: 
						it = new ItemStack(Material.RED_STAINED_GLASS_PANE, 1);
						break;
					default:
						it = new ItemStack(Material.GLASS_PANE, 1);
						break;
					}
					ItemMeta m = it.getItemMeta();
					// A single space as the name gives the filler panes a blank item name.
					m.setDisplayName(" ");
					it.setItemMeta(m);
					inv.setItem(i, it);
				}
				// Each prize name is added as many times as its chance. With the defaults the list
				// holds 16 entries. If there are no prizes, or every chance is 0, the list is
				// empty and nextInt(0) throws.
				List<String> longlist = new ArrayList<String>();
				for(String s : CrateResult.getResults()) {
					for(int i = 0; i < new CrateResult(s).getChance(); i++) {
						longlist.add(s);
					}
				}
				// A new prize is drawn on every run. Only the one drawn on the 30th run is
				// awarded.
				String result = longlist.get(new Random().nextInt(longlist.size()));
				CrateResult r = new CrateResult(result);
				ItemStack item = new ItemStack(Material.matchMaterial(r.getId()));
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(r.getName().replace("&", "§"));
				item.setItemMeta(meta);
				inv.setItem(13, item);
				// Commands are split on ";;". Each one gets placeholders filled and <player>
				// replaced, then runs as the console.
				if(results.get(p) >= 30) {
					p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 10, 10);
					//Execute the rewards
					for(String s : r.getCommand().split(";;")) {
						if(Main.hasPlaceholderAPI) {
							s = PlaceholderAPI.setPlaceholders(p, s);
						}
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), s.replaceAll("<player>", p.getName()));
					}
					// <prize> is replaced before & becomes §, so colour codes inside the prize
					// name are converted too.
					String message = CrateResult.getMessage().replaceAll("<prize>", r.getName()).replaceAll("&", "§");
					if(Main.hasPlaceholderAPI) {
						message = PlaceholderAPI.setPlaceholders(p, message);
					}
					p.sendMessage(message);
					//Reset the crate
					results.remove(p);
					cancel();
					return;
				}
				// Only runs before the 30th plays the click sound.
				p.playSound(p.getLocation(), Sound.UI_BUTTON_CLICK, 10, 10);
			}
		}.runTaskTimer(Main.instance(), 0L, 3L);
	}
}
