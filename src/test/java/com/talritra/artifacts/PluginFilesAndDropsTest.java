/*
 * Checks the files the plug-in writes on enable, what /artifact reload reads and keeps, and the
 * artifacts dropped by killed creatures. Settings are changed through edit(), which saves the YAML
 * and reloads the plug-in before the next step.
 */
package com.talritra.artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PluginFilesAndDropsTest extends ServerTest {

	@Test
	void enableWritesTheDefaultsAndKeepsWhatAFileHolds() throws Exception {
		// A lang.yml written before start must keep its prefix, as the [Relics] reply below shows.
		write("config/lang.yml", "prefix: '&8[Relics]'");
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY); // a comma as decimal separator
		try {
			start();
		} finally {
			// The default locale is restored even if start fails, so later tests run with the
			// usual decimal point.
			Locale.setDefault(locale);
		}
		for (String name : List.of("config.yml", "config/abilities.yml", "config/modifiers.yml", "config/dropTables.yml",
				"config/entities.yml", "config/lang.yml", "config/permissions.yml")) {
			assertTrue(file(name).exists(), name);
		}
		assertEquals("artifacts.admin", YamlConfiguration.loadConfiguration(file("config/permissions.yml")).getString("admin"));
		// The default -0.5 still reads back as a number, so the defaults were written with a
		// decimal point under the German locale.
		assertEquals(-0.5, YamlConfiguration.loadConfiguration(file("config/dropTables.yml")).getDouble("default.modifiers.ARMOR.minimumValue"), 1e-6);
		assertEquals("[Relics] Unknown Command. Please use /artifact help", type("/art"));
		server.dispatch(player, "/arts");
		assertEquals(9, player.getOpenInventory().getSize());
	}

	@Test
	void reloadReadsEditedFilesAndKeepsTheEdits() throws Exception {
		start();
		YamlConfiguration lang = YamlConfiguration.loadConfiguration(file("config/lang.yml"));
		lang.set("messages.reload", "&aFresh!");
		lang.save(file("config/lang.yml"));
		// The reload reply itself already comes from the edited lang file.
		assertEquals("[Artifacts] Fresh!", type("/artifact reload"));

		edit("config.yml", yaml -> yaml.set("generator.format", "%dropName%"));
		type("/artifact generate default");
		ItemStack item = player.getInventory().getItem(0);
		assertEquals(plain(tags(item).getString("dropName")).replaceAll("&.", ""), plain(item.getItemMeta().getDisplayName()));
		// Reload leaves config.yml as it was edited and does not write its defaults back over it.
		assertEquals("%dropName%", YamlConfiguration.loadConfiguration(file("config.yml")).getString("generator.format"));
	}

	/** Rarity 1 makes every kill drop. */
	private void everyZombieDrops() throws Exception {
		start();
		edit("config/entities.yml", yaml -> yaml.set("ZOMBIE.drop.rarity", 1));
	}

	@Test
	void aCreatureThatAPlayerKillsDropsAnArtifact() throws Exception {
		everyZombieDrops();
		List<ItemStack> drops = server.kill(server.spawn(EntityType.ZOMBIE, SpawnReason.NATURAL), player);
		assertEquals(1, drops.size());
		assertEquals("artifact", tags(drops.get(0)).getString("type"));
		assertTrue(tags(drops.get(0)).getBoolean("generated"));
	}

	@Test
	void spawnerCreaturesAndCreaturesNoPlayerKilledDropNothing() throws Exception {
		everyZombieDrops();
		// Spawner zombies drop nothing by default, and neither does a zombie with no killing
		// player.
		assertEquals(List.of(), server.kill(server.spawn(EntityType.ZOMBIE, SpawnReason.SPAWNER), player));
		assertEquals(List.of(), server.kill(server.spawn(EntityType.ZOMBIE, SpawnReason.NATURAL), null));
		edit("config/entities.yml", yaml -> yaml.set("ZOMBIE.denyDropsFromSpawners", false));
		// With denyDropsFromSpawners off, a spawner zombie drops an artifact.
		assertEquals(1, server.kill(server.spawn(EntityType.ZOMBIE, SpawnReason.SPAWNER), player).size());
	}

	@Test
	void theDropCountLiesBetweenTheTablesMinimumAndMaximum() throws Exception {
		everyZombieDrops();
		edit("config/dropTables.yml", yaml -> {
			yaml.set("default.minimumDropCount", 2);
			yaml.set("default.maximumDropCount", 3);
		});
		int count = server.kill(server.spawn(EntityType.ZOMBIE, SpawnReason.NATURAL), player).size();
		// The drop count is random, so either bound is accepted.
		assertTrue(count == 2 || count == 3, "dropped " + count);
	}
}
