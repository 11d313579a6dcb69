// Stand-in host: the start. No real server can be had here, so this runs the stand-in server in a
// folder, loads each plug-in jar from its plugins/ folder, joins one player and plays that player's
// lines from standard input on the console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Main {

	private static final String USAGE = String.join("\n",
			"Lines: /<command> [args]   a command that the player types",
			"       tab <command line>  the completions of its last word",
			"       hold <MATERIAL>     a new stack of that material in hand",
			"       hand                the held item's type, name and lore",
			"       put                 the held item into the open inventory",
			"       close               closes the open inventory",
			"       kill <ENTITY_TYPE> [SPAWN_REASON]   spawns a creature and kills it",
			"       sneak | unsneak     starts or stops sneaking",
			"       egg                 throws the egg in hand",
			"       world               moves to the other world",
			"       wait <ticks>        advances the clock (20 ticks a second)",
			"       status              attributes, walk speed, effects, flight, gravity, location");

	/** Arguments: [folder] [--no-permissions]; the folder defaults to run. */
	public static void main(String[] args) throws Exception {
		List<String> options = Arrays.asList(args);
		File folder = new File(options.stream().filter(a -> !a.startsWith("--")).findFirst().orElse("run"));
		Server server = new Server(folder);
		File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			System.out.println("Loading " + jar.getName());
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Main.class.getClassLoader()));
		}
		// Players join as ops unless --no-permissions is given. A real Bukkit server makes a
		// joining player an op only when the server has them listed as one.
		boolean op = !options.contains("--no-permissions");
		Player player = server.join("Alex", op);
		System.out.println(player.getName() + " joined the game" + (op ? " as an op" : " without permissions"));

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			line = line.stripLeading();
			if (line.isBlank()) continue;
			System.out.println("> " + line);
			try {
				play(server, player, line);
			} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
				System.out.println("Not understood: " + line + " (" + e.getMessage() + ")\n" + USAGE);
			}
		}
		server.stop();
		System.out.println(player.getName() + " left the game");
	}

	private static void play(Server server, Player player, String line) {
		String[] words = line.split(" ");
		String rest = line.substring(words[0].length()).stripLeading();
		// A line typed here is run as the player's own command. On a real Bukkit server, a command
		// typed at the console is run by the console, not by a player.
		if (line.startsWith("/")) {
			Inventory open = player.getOpenInventory();
			List<ItemStack> had = Arrays.asList(player.getInventory().getContents());
			if (!server.dispatch(player, line)) System.out.println("Unknown command: " + words[0]);
			for (ItemStack item : player.getInventory().getContents()) {
				if (item != null && !had.contains(item)) System.out.println("Added to your inventory: " + describe(item));
			}
			if (player.getOpenInventory() != null && player.getOpenInventory() != open) show(player.getOpenInventory());
			return;
		}
		switch (words[0]) {
			case "tab" -> System.out.println("Completions: " + server.tabComplete(player, rest));
			case "hold" -> player.setItemInHand(new ItemStack(Material.valueOf(words[1].toUpperCase())));
			case "hand" -> System.out.println("In hand: " + describe(player.getItemInHand()));
			case "put" -> {
				Inventory open = player.getOpenInventory();
				if (open == null || open.firstEmpty() < 0) {
					System.out.println("No open inventory with a free slot");
				} else {
					System.out.println("Put into slot " + (open.firstEmpty() + 1) + ": " + describe(player.getItemInHand()));
					open.setItem(open.firstEmpty(), player.getItemInHand());
					player.setItemInHand(null);
				}
			}
			case "close" -> server.closeInventory(player);
			case "kill" -> {
				SpawnReason reason = words.length > 2 ? SpawnReason.valueOf(words[2].toUpperCase()) : SpawnReason.NATURAL;
				List<ItemStack> drops = server.kill(server.spawn(EntityType.valueOf(words[1].toUpperCase()), reason), player);
				System.out.println("The " + words[1].toUpperCase() + " dies and drops " + drops.size() + " item(s)");
				for (ItemStack drop : drops) System.out.println("Drop: " + describe(drop));
			}
			case "sneak", "unsneak" -> server.sneak(player, words[0].equals("sneak"));
			case "egg" -> {
				PlayerEggThrowEvent thrown = server.throwEgg(player);
				if (thrown == null) System.out.println("No egg was thrown");
				else System.out.println("The egg lands at " + thrown.getEgg().getLocation() + (thrown.isHatching() ? " and hatches a chick" : " and does not hatch"));
			}
			case "world" -> server.changeWorld(player, player.getLocation().getWorld().equals("world") ? "world_nether" : "world");
			case "wait" -> server.advance(Long.parseLong(words[1]));
			case "status" -> {
				for (Attribute a : Attribute.values()) System.out.println(a + ": " + player.getAttribute(a).getBaseValue());
				System.out.println("Walk speed: " + player.getWalkSpeed());
				System.out.println("Effects: " + player.getActivePotionEffects());
				System.out.println("Allow flight: " + player.getAllowFlight() + ", gravity: " + player.hasGravity());
				System.out.println("Location: " + player.getLocation());
			}
			default -> throw new IllegalArgumentException(line);
		}
	}

	private static void show(Inventory inventory) {
		System.out.println("Open inventory \"" + inventory.getTitle() + "\" with " + inventory.getSize() + " slots");
		ItemStack[] slots = inventory.getContents();
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) System.out.println("Slot " + (i + 1) + ": " + describe(slots[i]));
		}
	}

	/** The item's type, display name and lore lines, colour codes included. */
	private static String describe(ItemStack item) {
		if (item == null) return "nothing";
		ItemMeta meta = item.getItemMeta();
		if (meta == null) return item.getType().toString();
		StringBuilder text = new StringBuilder(item.getType() + " \"" + (meta.getDisplayName() == null ? "" : meta.getDisplayName()) + "\"");
		if (meta.hasLore()) for (String lore : meta.getLore()) text.append("\n    ").append(lore);
		return text.toString();
	}
}
