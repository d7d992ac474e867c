// Stand-in for Minecraft's server, not a real one: loads the plugins on the class path, runs console lines and 20 ticks a second.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public long ticks;

	@SuppressWarnings("unchecked")
	public Server(File folder) throws IOException, ReflectiveOperationException {
		// Each new server replaces the last; Bukkit's setServer throws once a server is set.
		Bukkit.server = this;
		new File(folder, "plugins").mkdirs();
		for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
			Map<String, Object> yml;
			try (InputStream in = url.openStream()) {
				yml = new Yaml().load(in);
			}
			String name = (String) yml.get("name");
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
			plugin.dataFolder = new File(folder, "plugins/" + name);
			for (Object command : ((Map<String, Object>) yml.getOrDefault("commands", Collections.emptyMap())).keySet()) {
				plugin.commands.put((String) command, new Command());
			}
			pluginManager.plugins.put(name, plugin);
		}
		for (JavaPlugin plugin : pluginManager.plugins.values()) {
			plugin.onEnable();
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		for (String name : args) {
			server.addPlayer(name, false);
		}
		LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null; ) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		});
		reader.start();
		while (reader.isAlive() || !lines.isEmpty() || !server.tasks.isEmpty()) {
			for (String line; (line = lines.poll()) != null; ) {
				String[] words = line.trim().split("\\s+");
				if (words[0].equals("use") && words.length == 2) {
					Player player = server.getPlayer(words[1]);
					if (player == null) {
						System.out.println(words[1] + " is not online.");
					} else {
						server.pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(0)));
					}
				} else {
					server.dispatchCommand(server.console, line);
				}
			}
			server.tick();
			Thread.sleep(50);
		}
	}

	public Player addPlayer(String name, boolean op) {
		Player player = new Player(name, op);
		players.put(name, player);
		return player;
	}

	public void tick() {
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			if (tasks.contains(task) && task.next <= ticks) {
				task.next += task.period;
				task.run();
			}
		}
		ticks++;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (words[0].equals("say")) {
			String message = "[Server] " + String.join(" ", args);
			for (Player player : players.values()) {
				player.sendMessage(message);
			}
			console.sendMessage(message);
			return true;
		}
		// Only exact command names are found here; Bukkit's dispatch also takes aliases and any
		// letter case, and sends the plugin.yml usage text when the executor returns false.
		for (JavaPlugin plugin : pluginManager.plugins.values()) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				return command.execute(sender, words[0], args);
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
		return false;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	/**
	 * The holder is dropped and any size is accepted; Bukkit needs a multiple of 9 and keeps the
	 * holder.
	 */
	public Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(size, title);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Logger getLogger() {
		return Logger.getLogger("Server");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
