// Stand-in for Bukkit's BukkitRunnable: a task that the stand-in server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	public long next, period;

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		next = Bukkit.getServer().ticks + delay;
		this.period = period;
		Bukkit.getServer().tasks.add(this);
	}

	public void cancel() {
		Bukkit.getServer().tasks.remove(this);
	}
}
