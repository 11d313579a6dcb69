// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
