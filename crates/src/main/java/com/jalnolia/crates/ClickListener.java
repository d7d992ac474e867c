package com.jalnolia.crates;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ClickListener implements Listener {
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		ItemStack it = e.getItem();
		if(e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		if(it == null || it.getType() != Material.TRIPWIRE_HOOK || !"§6§lCrate Key".equals(it.getItemMeta().getDisplayName())) {
			return;
		}
		// Cancelled so the key is not placed as a tripwire hook.
		e.setCancelled(true);
		// A player whose crate is still spinning only gets the wait message, and keeps the key.
		if(!OpenCrate.results.containsKey(e.getPlayer())) {
			it.setAmount(it.getAmount() - 1);
		}
		new OpenCrate(e.getPlayer());
	}
}
