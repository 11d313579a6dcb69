// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;

/** The base of a plug-in's main class; the server sets it up before onEnable. */
public abstract class JavaPlugin {

	private Server server;
	private File dataFolder;
	private Map<String, Command> commands;

	/** Called by the server that loads the plug-in. */
	public final void init(Server server, File dataFolder, Map<String, Command> commands) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public Server getServer() { return server; }

	/** plugins/&lt;name&gt;/ under the server's folder. */
	public File getDataFolder() { return dataFolder; }

	/** The command that plugin.yml declares under that name, or null. */
	public Command getCommand(String name) { return commands.get(name); }

	public void onEnable() {
	}

	public void onDisable() {
	}
}
