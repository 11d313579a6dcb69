// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	/** Runs run() after delay ticks, then every period ticks, as the server advances its clock. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		// This returns nothing and does not check for an earlier schedule, whereas Bukkit returns
		// a BukkitTask and throws IllegalStateException if the task is already scheduled.
		plugin.getServer().schedule(this, delay, period);
	}
}
