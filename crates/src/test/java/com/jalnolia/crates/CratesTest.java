/*
 * JUnit tests that boot the test server on a temporary folder, sometimes with a results.yml
 * written first, then drive it with commands, right clicks and manual tick calls. They check what
 * players were told, what their inventories and open crate view hold, and what the plugin saved to
 * disk.
 */
package com.jalnolia.crates;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CratesTest {
	static final String MESSAGE = "&7[&6Crate&7] &8&lYou have unlocked &5<prize>&8&l!";
	@TempDir
	File dir;

	/**
	 * Writes results.yml before building the server, because the Server constructor enables the
	 * plugin at once; null leaves no file, so the defaults get written.
	 */
	static Server start(File folder, String results) throws Exception {
		if(results != null) {
			File f = new File(folder, "plugins/Crates/results.yml");
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), results.getBytes(StandardCharsets.UTF_8));
		}
		return new Server(folder);
	}

	static FileConfiguration results(File folder) {
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/Crates/results.yml"));
	}

	/**
	 * givekey puts the key in slot 0 of an empty inventory, so slot 0 is the item in hand here.
	 */
	static PlayerInteractEvent use(Server s, Player p, Action a) throws Exception {
		PlayerInteractEvent e = new PlayerInteractEvent(p, a, p.getInventory().getItem(0));
		s.getPluginManager().callEvent(e);
		return e;
	}

	@Test
	void enableWritesDefaultsAndAddsMessageToOwnPrizes() throws Exception {
		start(dir, null);
		assertEquals("[test, test2, test3]", results(dir).getConfigurationSection("prizes").getKeys(false).toString());
		assertEquals("10", results(dir).getString("prizes.test3.chance"));
		assertEquals(MESSAGE, results(dir).getString("message"));

		File own = new File(dir, "own");
		start(own, "prizes:\n  cake:\n    name: Cake\n    id: stone\n    command: say cake\n    chance: 2\n");
		assertEquals("[cake]", results(own).getConfigurationSection("prizes").getKeys(false).toString());
		assertEquals(MESSAGE, results(own).getString("message"));
	}

	@Test
	void giveKeyGivesKeysAndTellsSender() throws Exception {
		Server s = start(dir, null);
		Player admin = s.addPlayer("Admin", true), steve = s.addPlayer("Steve", false);
		s.dispatchCommand(admin, "givekey Steve 3");
		ItemStack key = steve.getInventory().getItem(0);
		assertEquals(Material.TRIPWIRE_HOOK, key.getType());
		assertEquals(3, key.getAmount());
		assertEquals("§6§lCrate Key", key.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("§7Use this key to unlock crates."), key.getItemMeta().getLore());
		assertEquals(Arrays.asList("§6Key §7» §eGave Steve 3 key(s)."), admin.messages);
	}

	@Test
	void giveKeyRefusalsGiveNoKey() throws Exception {
		Server s = start(dir, null);
		Player admin = s.addPlayer("Admin", true), steve = s.addPlayer("Steve", false);
		// Four refusals: no permission, a missing amount, an offline target and a non-number
		// amount; each sends one message and gives nothing.
		s.dispatchCommand(steve, "givekey Steve 1");
		s.dispatchCommand(admin, "givekey Steve");
		s.dispatchCommand(admin, "givekey Nobody 1");
		s.dispatchCommand(admin, "givekey Steve x");
		assertEquals(Arrays.asList("§cYou do not have permission for this command!"), steve.messages);
		assertEquals(Arrays.asList("§cIncorrect Usage! Use: /givekey <player> <amount>", "§cNobody is not online!", "§cx must be a number."), admin.messages);
		assertNull(steve.getInventory().getItem(0));
	}

	@Test
	void keyOpensCrateThatAwardsTheDrawOfTheThirtiethRun() throws Exception {
		Server s = start(dir, "prizes:\n  gem:\n    name: '&aGem'\n    id: diamond_ore\n    command: say <player> won a gem\n    chance: 2\n");
		Player steve = s.addPlayer("Steve", false);
		s.dispatchCommand(s.getConsoleSender(), "givekey Steve 2");
		assertTrue(use(s, steve, Action.RIGHT_CLICK_AIR).isCancelled());
		assertEquals("§5§lCrate", steve.view.title);
		// A second right click during the spin only sends the wait message and leaves the count at
		// 1, because only the first use took a key.
		use(s, steve, Action.RIGHT_CLICK_BLOCK);
		assertEquals(Arrays.asList("§cPlease wait before opening another crate."), steve.messages);
		assertEquals(1, steve.getInventory().getItem(0).getAmount());
		// The task first runs on the tick call at tick 0 and then every 3 ticks, so run 30 falls
		// at tick 87, on the 88th call; 87 calls give only 29 runs and no award.
		for(int i = 0; i < 87; i++) {
			s.tick();
		}
		assertEquals(1, steve.messages.size());
		s.tick();
		assertEquals(Arrays.asList("[Server] Steve won a gem", "§7[§6Crate§7] §8§lYou have unlocked §5§aGem§8§l!"), steve.messages.subList(1, 3));
		assertEquals(Material.DIAMOND_ORE, steve.view.getItem(13).getType());
		assertEquals("§aGem", steve.view.getItem(13).getItemMeta().getDisplayName());
		// The finished spin took Steve out of the results map, so this use takes the last key,
		// whose stack then reads as empty, and starts a new spin that sends nothing until ticked.
		use(s, steve, Action.RIGHT_CLICK_AIR);
		assertNull(steve.getInventory().getItem(0));
		assertEquals(3, steve.messages.size());
	}

	@Test
	void leftClickAndOtherItemsOpenNothing() throws Exception {
		Server s = start(dir, null);
		Player steve = s.addPlayer("Steve", false);
		s.dispatchCommand(s.getConsoleSender(), "givekey Steve 1");
		assertFalse(use(s, steve, Action.LEFT_CLICK_AIR).isCancelled());
		// A hook with no display name is not a key, so nothing is cancelled or opened and no task
		// is scheduled.
		steve.getInventory().setItem(0, new ItemStack(Material.TRIPWIRE_HOOK));
		assertFalse(use(s, steve, Action.RIGHT_CLICK_AIR).isCancelled());
		assertNull(steve.view);
		assertTrue(s.tasks.isEmpty());
	}

	@Test
	void drawSkipsChanceZeroAndCountsNonNumberAsOne() throws Exception {
		// Chance 0 adds no entry, and the test expects the non-number chance to count once, so odd
		// is the only entry and every draw is grass.
		Server s = start(dir, "prizes:\n  none:\n    name: None\n    id: stone\n    command: say none\n    chance: 0\n  odd:\n    name: Odd\n    id: grass\n    command: say odd\n    chance: many\n");
		Player steve = s.addPlayer("Steve", false);
		new OpenCrate(steve);
		for(int i = 0; i < 88; i++) {
			s.tick();
			// Slot 13 is filled on the first tick and refilled with grass on each later run, so it
			// holds grass after every tick call.
			assertEquals(Material.GRASS, steve.view.getItem(13).getType());
		}
		assertEquals("[Server] odd", steve.messages.get(0));
	}

	@Test
	void placeholdersFillCommandsAndMessage() throws Exception {
		// The command splits on ;; into one command with a PlaceholderAPI placeholder and one with
		// <player>; the message replaces the default and uses both forms.
		Server s = start(dir, "prizes:\n  cake:\n    name: Cake\n    id: stone\n    command: say %player_name% won;;say <player> won again\n    chance: 1\nmessage: '%player_name% got <prize>'\n");
		Player steve = s.addPlayer("Steve", false);
		new OpenCrate(steve);
		for(int i = 0; i < 88; i++) {
			s.tick();
		}
		assertEquals(Arrays.asList("[Server] Steve won", "[Server] Steve won again", "Steve got Cake"), steve.messages);
	}
}
