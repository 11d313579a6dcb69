// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.command;

import java.util.List;

/** An executor that also completes its command's arguments. */
public interface TabExecutor extends CommandExecutor {

	List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
