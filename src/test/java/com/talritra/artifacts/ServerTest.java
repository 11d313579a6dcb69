package com.talritra.artifacts;

import de.tr7zw.itemnbtapi.NBTItem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in as the stand-in server loads it, from plugin.yml into a fresh data folder, with
 * one op player.
 */
abstract class ServerTest {

	/**
	 * A new folder for each test, so no files carry over.
	 */
	@TempDir
	File folder;
	Server server;
	Player player;

	void start() throws Exception {
		server = new Server(folder);
		server.load(getClass().getClassLoader());
		player = server.join("Tester", true);
	}

	@AfterEach
	void stop() {
		// Some tests replace server with a restarted one; this stops whichever is current.
		if (server != null) server.stop();
	}

	File file(String name) {
		// plugins/Artifacts must match the name in plugin.yml, which Server.load uses for the data
		// folder.
		return new File(folder, "plugins/Artifacts/" + name);
	}

	/** Writes a file into the data folder, as an admin would. */
	void write(String name, String... lines) throws IOException {
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), List.of(lines));
	}

	/** Edits a YAML file of the data folder, then reloads the plug-in with /artifact reload. */
	void edit(String name, Consumer<YamlConfiguration> change) throws IOException {
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file(name));
		change.accept(yaml);
		yaml.save(file(name));
		// Needs start first; without the reload the running plug-in keeps the old values.
		type("/artifact reload");
	}

	static String plain(String text) {
		return text.replaceAll("\u00a7.", "");
	}

	/** The player types the line; returns the last message received, as the player reads it. */
	String type(String line) {
		server.dispatch(player, line);
		List<String> messages = player.getMessages();
		// A command that sends nothing returns the previous message, not "".
		return messages.isEmpty() ? "" : plain(messages.get(messages.size() - 1));
	}

	ItemStack hand() {
		return player.getItemInHand();
	}

	static List<String> lore(ItemStack item) {
		List<String> lines = new ArrayList<>();
		// An item without lore gives an empty list.
		if (item.getItemMeta().hasLore()) item.getItemMeta().getLore().forEach(l -> lines.add(plain(l)));
		return lines;
	}

	static NBTItem tags(ItemStack item) {
		// The stub copies the item, so call this again after the item changes.
		return new NBTItem(item);
	}

	/** Holds a stick made into an artifact, then types the given commands. */
	void holdArtifact(String... commands) {
		player.setItemInHand(new ItemStack(Material.STICK));
		type("/artifact create Rod");
		for (String command : commands) type(command);
	}

	/** Opens /artifacts, puts the held item in the first slot and closes it. */
	void equip() {
		type("/artifacts");
		// The hand is emptied below so the item is not in two places.
		player.getOpenInventory().setItem(0, hand());
		player.setItemInHand(null);
		// The close event is what saves the inventory and applies stats.
		server.closeInventory(player);
	}
}
