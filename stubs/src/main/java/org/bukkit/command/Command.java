// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.command;

/** A command that plugin.yml declares; its executor is set by the plug-in. */
public class Command {

	private final String name;
	private CommandExecutor executor;

	public Command(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public CommandExecutor getExecutor() { return executor; }
	/**
	 * Bukkit keeps the executor on PluginCommand, not on Command.
	 */
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
