// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
// The server core: it loads a plug-in from its plugin.yml, joins players, runs typed command lines,
// fires the events of the players' actions and advances the clock.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private static class Task {
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	/** A server whose plug-ins keep their data under folder/plugins/. */
	public Server(File folder) {
		this.folder = folder;
	}

	public PluginManager getPluginManager() { return pluginManager; }
	/**
	 * A copy; Bukkit returns a read-only view of the live list.
	 */
	public Collection<Player> getOnlinePlayers() { return new ArrayList<>(players); }

	/**
	 * Reads plugin.yml through the loader, makes the class that main names, gives it the data
	 * folder plugins/&lt;name&gt;/ and the commands that plugin.yml declares, and enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) throw new IOException("No plugin.yml");
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		Map<String, Command> declared = new HashMap<>();
		Map<String, Object> names = (Map<String, Object>) description.getOrDefault("commands", Map.of());
		// Only names are registered; Bukkit also registers each command's plugin.yml aliases.
		for (String name : names.keySet()) declared.put(name, new Command(name));
		commands.putAll(declared);
		plugin.init(this, new File(folder, "plugins/" + description.get("name")), declared);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	/** Every player leaves, then each plug-in is disabled. */
	public void stop() {
		for (Player player : getOnlinePlayers()) quit(player);
		for (JavaPlugin plugin : plugins) plugin.onDisable();
		plugins.clear();
	}

	/** A player with the offline UUID of that name joins at the world's spawn; an op has every permission. */
	public Player join(String name, boolean op) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		Player player = new Player(id, name, op, new Location("world", 0, 64, 0, 0, 0));
		players.add(player);
		callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player) {
		callEvent(new PlayerQuitEvent(player));
		players.remove(player);
	}

	public void callEvent(Event event) {
		pluginManager.callEvent(event);
	}

	private static String[] words(String line, int limit) {
		return (line.startsWith("/") ? line.substring(1) : line).split(" ", limit);
	}

	/** Runs a typed line "/name a b c"; false when no plug-in declares that command. */
	public boolean dispatch(CommandSender sender, String line) {
		// A leading slash is dropped here; Bukkit's dispatchCommand takes the line without one.
		String[] words = words(line, 0);
		Command command = words.length == 0 ? null : commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null) return false;
		try {
			// No permission from plugin.yml is checked first, unlike Bukkit.
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			System.out.println("An internal error occurred while running " + line);
			e.printStackTrace();
		}
		return true;
	}

	/** The completions for the last word of a typed line, or null when its command has no completer. */
	public List<String> tabComplete(CommandSender sender, String line) {
		String[] words = words(line, -1);
		Command command = commands.get(words[0].toLowerCase());
		if (command == null || !(command.getExecutor() instanceof TabExecutor)) return null;
		return ((TabExecutor) command.getExecutor()).onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Spawns a creature of that type at the world's spawn and fires the spawn event. */
	public Creature spawn(EntityType type, SpawnReason reason) {
		if (type.getEntityClass() == null || !Creature.class.isAssignableFrom(type.getEntityClass())) {
			throw new IllegalArgumentException(type + " is not a creature");
		}
		Creature creature = new Creature(type, new Location("world", 10, 64, 10, 0, 0));
		callEvent(new CreatureSpawnEvent(creature, reason));
		return creature;
	}

	/** The creature dies, killed by the player or, for null, by something else; returns what it drops. */
	public List<ItemStack> kill(Creature creature, Player killer) {
		creature.setKiller(killer);
		EntityDeathEvent death = new EntityDeathEvent(creature);
		callEvent(death);
		return death.getDrops();
	}

	/**
	 * The player uses the item in hand. Unless the interact event was cancelled, a held egg flies
	 * five blocks ahead, lands and fires the throw event, which is returned; otherwise null.
	 */
	public PlayerEggThrowEvent throwEgg(Player player) {
		PlayerInteractEvent use = new PlayerInteractEvent(player);
		callEvent(use);
		ItemStack hand = player.getItemInHand();
		if (use.isCancelled() || hand == null || hand.getType() != Material.EGG) return null;
		Location from = player.getLocation();
		double yaw = Math.toRadians(from.getYaw());
		Egg egg = new Egg(new Location(from.getWorld(), from.getX() - 5 * Math.sin(yaw), from.getY(), from.getZ() + 5 * Math.cos(yaw), 0, 0));
		PlayerEggThrowEvent thrown = new PlayerEggThrowEvent(player, egg);
		callEvent(thrown);
		return thrown;
	}

	/** Fires the toggle event, then sets the player's sneaking state. */
	public void sneak(Player player, boolean sneaking) {
		callEvent(new PlayerToggleSneakEvent(player, sneaking));
		player.setSneaking(sneaking);
	}

	/** Moves the player to the spawn of the named world and fires the changed-world event. */
	public void changeWorld(Player player, String world) {
		player.teleport(new Location(world, 0, 64, 0, player.getLocation().getYaw(), player.getLocation().getPitch()));
		callEvent(new PlayerChangedWorldEvent(player));
	}

	/** Fires the close event for the player's open inventory, then closes it. */
	public void closeInventory(Player player) {
		if (player.getOpenInventory() == null) return;
		callEvent(new InventoryCloseEvent(player, player.getOpenInventory()));
		player.openInventory(null);
	}

	/** Runs a task after delay ticks, then every period ticks; used by BukkitRunnable. */
	public void schedule(Runnable runnable, long delay, long period) {
		tasks.add(new Task(runnable, tick + Math.max(1, delay), Math.max(1, period)));
	}

	/** Advances the clock tick by tick: potion effects run down and due tasks run. */
	public void advance(long ticks) {
		for (long i = 0; i < ticks; i++) {
			tick++;
			for (Player player : players) player.tickEffects();
			for (Task task : new ArrayList<>(tasks)) {
				if (task.next <= tick) {
					task.next += task.period;
					task.runnable.run();
				}
			}
		}
	}
}
