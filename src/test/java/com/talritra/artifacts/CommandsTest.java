/*
 * Drives /artifact as the op player types it and checks the reply, the held item's lore and its
 * NBT tags. Each test starts a fresh server in the @BeforeEach method. Most tests build the item
 * with holdArtifact, and some edit a YAML file, which reloads the plug-in before the next command.
 * type() returns only the last message, so each assertion reads the reply to the command just
 * typed.
 */
package com.talritra.artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talritra.artifacts.drop.DropTable;
import com.talritra.artifacts.modifiers.Modifier;

import de.tr7zw.itemnbtapi.NBTItem;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

	@BeforeEach
	void enable() throws Exception {
		start();
	}

	@Test
	void createMakesTheHeldItemAnArtifact() {
		player.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
		assertEquals("[Artifacts] The item in your hand has become an artifact!", type("/artifact create &bOld Sword"));
		ItemMeta meta = hand().getItemMeta();
		// type() strips colour codes from replies, but the display name is read raw, so the &b
		// typed in the command shows here as a section-sign code.
		assertEquals("\u00a7bOld Sword", meta.getDisplayName());
		// All three must hold at once: the Lure enchant, the hidden-enchants flag and unbreakable.
		assertTrue(meta.hasEnchant(Enchantment.LURE) && meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS) && meta.spigot().isUnbreakable());
		// The type tag is what the other commands look for; a plain stick is refused with "This
		// item is not an artifact!".
		assertEquals("artifact", tags(hand()).getString("type"));
	}

	@Test
	void addModifierAddsItsLoreLine() {
		holdArtifact();
		assertEquals("[Artifacts] Modifier added!", type("/artifact addModifier armor 2.5"));
		assertEquals(List.of("[+2.5] armor"), lore(hand()));
		// The lower-case name typed maps to the upper-case tag key ARMOR, and the lore prints the
		// value with one decimal.
		assertEquals(2.5f, tags(hand()).getFloat("modifiers.ARMOR"));
	}

	@Test
	void addModifierRefusesAFractionOutsideZeroToOne() {
		holdArtifact();
		// movement_speed takes a fraction from 0 to 1, so 1.5 is refused and no tag is written.
		assertEquals("[Artifacts] That modifier cannot have a value lower than 0.0 or higher than 1.0! Try something like 0.823 ..",
				type("/artifact addModifier movement_speed 1.5"));
		assertFalse(tags(hand()).hasKey("modifiers.MOVEMENT_SPEED"));
	}

	@Test
	void addModifierRefusesAValueOutsideItsRange() {
		holdArtifact();
		// armor's range is 0 to 30, so 31 is refused.
		assertEquals("[Artifacts] That modifier cannot have a value lower than 0.0 or higher than 30.0!", type("/artifact addModifier armor 31"));
		assertFalse(tags(hand()).hasKey("modifiers.ARMOR"));
	}

	@Test
	void removeModifierRemovesItsLine() {
		holdArtifact("/artifact addModifier armor 2", "/artifact addModifier luck 1");
		assertEquals("[Artifacts] Modifier removed!", type("/artifact removeModifier armor"));
		// Only luck's line is left, and its value 1 prints as 1.0.
		assertEquals(List.of("[+1.0] luck"), lore(hand()));
		assertFalse(tags(hand()).hasKey("modifiers.ARMOR"));
	}

	@Test
	void addAbilityAddsItsLine() {
		holdArtifact();
		assertEquals("[Artifacts] Ability added!", type("/artifact addAbility ninja"));
		assertEquals(List.of("[ABILITY] ninja"), lore(hand()));
		// An ability is stored as a boolean tag under abilities, with the upper-case id.
		assertTrue(tags(hand()).getBoolean("abilities.NINJA"));
	}

	@Test
	void removeAbilityRemovesItsLine() {
		holdArtifact("/artifact addAbility ninja", "/artifact addAbility spring");
		assertEquals("[Artifacts] Ability removed!", type("/artifact removeAbility ninja"));
		assertEquals(List.of("[ABILITY] spring"), lore(hand()));
	}

	@Test
	void clearRemovesEveryModifierAndKeepsAbilities() {
		holdArtifact("/artifact addModifier armor 2", "/artifact addModifier luck 1", "/artifact addAbility ninja");
		assertEquals("[Artifacts] The item in your hand has been cleared of all modifiers!", type("/artifact clear"));
		// clear removes both modifier lines, but the ability line stays.
		assertEquals(List.of("[ABILITY] ninja"), lore(hand()));
	}

	@Test
	void rebuildKeepsOtherLoreAndWritesItsOwnLinesOnce() {
		ItemStack item = new ItemStack(Material.STICK);
		ItemMeta meta = item.getItemMeta();
		meta.setLore(List.of("Family heirloom"));
		item.setItemMeta(meta);
		player.setItemInHand(item);
		type("/artifact create Rod");
		type("/artifact addModifier armor 2");
		type("/artifact addModifier armor 3");
		type("/artifact addAbility ninja");
		// Lore from before create stays in front. Adding armor twice replaces the value, so only
		// one [+3.0] line remains, and ability lines follow the modifier lines.
		assertEquals(List.of("Family heirloom", "[+3.0] armor", "[ABILITY] ninja"), lore(hand()));
	}

	@Test
	void commandsRefuseWhatTheyCannotUse() {
		// The hand is still empty here, before any item is set.
		assertEquals("[Artifacts] You must hold an artifact in your hand to use this command.", type("/artifact create Rod"));
		player.setItemInHand(new ItemStack(Material.STICK));
		assertEquals("[Artifacts] Invalid Syntax! Try using /artifact create <displayname>", type("/artifact create"));
		assertEquals("[Artifacts] This item is not an artifact!", type("/artifact addModifier armor 2"));
		assertEquals("[Artifacts] This item is not an artifact!", type("/artifact addAbility ninja"));
		type("/artifact create Rod");
		// "speed" is not a modifier name, "flying" is not an ability, and "much" is not a number,
		// so each command gets its own refusal.
		assertEquals("[Artifacts] Invalid modifier. Try using the TAB key to scroll through them.", type("/artifact addModifier speed 2"));
		assertEquals("[Artifacts] Invalid Ability. Try using the TAB key to scroll through them.", type("/artifact removeAbility flying"));
		assertEquals("[Artifacts] Invalid Syntax! Try using /artifact addModifier <modifier> <value>", type("/artifact addModifier armor much"));
		// None of the refused commands wrote any lore.
		assertEquals(List.of(), lore(hand()));
	}

	@Test
	void aModifierWhoseNameOverridesCommandsMatchesOnlyByName() throws Exception {
		// With nameOverridesCommands set, the configured name replaces the key in commands and
		// lore, so "armor" stops matching and "defense" works.
		edit("config/modifiers.yml", yaml -> {
			yaml.set("ARMOR.format.name", "defense");
			yaml.set("ARMOR.format.nameOverridesCommands", true);
		});
		holdArtifact();
		assertEquals("[Artifacts] Invalid modifier. Try using the TAB key to scroll through them.", type("/artifact addModifier armor 2"));
		assertEquals("[Artifacts] Modifier added!", type("/artifact addModifier defense 2"));
		assertEquals(List.of("[+2.0] defense"), lore(hand()));
	}

	@Test
	void aPlayerNeedsTheCommandsNodeOrTheAdminNode() {
		// The guest is not an op and holds only artifacts.player.
		Player guest = server.join("Guest", false);
		guest.addPermission("artifacts.player");
		server.dispatch(guest, "/artifacts");
		server.dispatch(guest, "/artifact generate default");
		// /artifacts opened the 9-slot artifact inventory, but generate was refused, so the first
		// inventory slot stays empty.
		assertEquals(9, guest.getOpenInventory().getSize());
		assertEquals("[Artifacts] You are not unauthorized to use this command.", plain(guest.getMessages().get(0)));
		assertNull(guest.getInventory().getItem(0));
	}

	@Test
	void generateGivesAnArtifactFromTheTable() {
		assertEquals("[Artifacts] A generated artifact has been added to your inventory!", type("/artifact generate default"));
		ItemStack item = player.getInventory().getItem(0);
		NBTItem tags = tags(item);
		DropTable table = Artifacts.plugin.dropManager.getTable("default");
		// Generated artifacts are made from music discs.
		assertTrue(item.getType().isRecord());
		assertTrue(table.Names.contains(tags.getString("dropName")));
		String rarity = Config.config.getRarityLore(tags.getString("rarity"));
		// The display name is the rarity lore, the drop name and the prefix joined by spaces. It
		// is compared after removing section-sign codes and any &-codes left over.
		assertEquals(plain(rarity + " " + tags.getString("dropName") + " " + Config.config.artifactPrefix()).replaceAll("&.", ""),
				plain(item.getItemMeta().getDisplayName()));
		for (Modifier m : table.Modifiers) {
			float value = tags.getFloat("modifiers." + m.key);
			// Each rolled value lies between the modifier's minimum and its value, which acts as
			// the maximum.
			assertTrue(value >= m.minimum && value <= m.value, m.key + " " + value);
		}
	}

	@Test
	void generateRefusesAnUnknownTable() {
		assertEquals("[Artifacts] Invalid drop table name!", type("/artifact generate legendary"));
		// An unknown table gives no item.
		assertNull(player.getInventory().getItem(0));
	}

	/** Rarity follows the modifier count, and any ability makes it at least legendary. */
	@Test
	void generatedRarityFollowsModifiersAndAbility() throws Exception {
		// The index is the number of modifiers on the item: 0 is broken, 1 common, 2 uncommon, 3
		// rare, and 4 to 7 legendary.
		List<String> byCount = List.of("broken", "common", "uncommon", "rare", "legendary", "legendary", "legendary", "legendary");
		// With the ability rarity at 0, no ability is added, so the rarity follows the modifier
		// count alone.
		edit("config/dropTables.yml", yaml -> yaml.set("default.abilities.rarity", 0));
		type("/artifact generate default");
		NBTItem tags = tags(player.getInventory().getItem(0));
		// Counts how many of the known modifier ids are present as tags on the item.
		int count = (int) Artifacts.plugin.modifierManager.modifiers.stream().filter(m -> tags.hasKey("modifiers." + m.Id)).count();
		assertEquals(byCount.get(count), tags.getString("rarity"));

		edit("config/dropTables.yml", yaml -> {
			yaml.set("default.modifiers", null);
			yaml.set("default.modifiers.ARMOR.maximumValue", 1.0);
			yaml.set("default.abilities.enabled", List.of("NINJA"));
			// The table now holds only ARMOR and NINJA with rarity 1, so NINJA is always added;
			// the item must then be legendary with at most one modifier.
			yaml.set("default.abilities.rarity", 1);
		});
		type("/artifact generate default");
		// Each generate fills the next empty slot, so the second item is in slot 1.
		NBTItem blessed = tags(player.getInventory().getItem(1));
		assertTrue(blessed.getBoolean("abilities.NINJA"));
		assertEquals("legendary", blessed.getString("rarity"));

		// A table without modifiers, whose only ability is disabled, still gives a plain artifact.
		edit("config/dropTables.yml", yaml -> yaml.set("default.modifiers", null));
		// Disabling NINJA in abilities.yml keeps it off items even though the drop table still
		// lists it.
		edit("config/abilities.yml", yaml -> yaml.set("NINJA.enabled", false));
		type("/artifact generate default");
		NBTItem plain = tags(player.getInventory().getItem(2));
		assertFalse(plain.hasKey("abilities.NINJA"));
		// With no modifiers and no ability the count is 0, which gives broken.
		assertEquals("broken", plain.getString("rarity"));
	}

	@Test
	void helpShowsTheCommandTree() {
		assertTrue(type("/artifact help").startsWith("----------Artifacts Command Tree----------\n-> /artifact help"));
		assertTrue(type("/art whatever").startsWith("----------Artifacts Command Tree"));
		// Any unknown subcommand, even under /art, prints the command tree, while bare /artifact
		// gets the unknown-command reply.
		assertEquals("[Artifacts] Unknown Command. Please use /artifact help", type("/artifact"));
	}

	@Test
	void tabCompletesForAdminsOnly() {
		// Completions keep only the candidates that start with the typed prefix, ignoring case, so
		// "arm" gives ARMOR and ARMOR_TOUGHNESS.
		assertEquals(List.of("addAbility", "addModifier"), server.tabComplete(player, "/artifact add"));
		assertEquals(List.of("ARMOR", "ARMOR_TOUGHNESS"), server.tabComplete(player, "/artifact addModifier arm"));
		assertEquals(List.of("default"), server.tabComplete(player, "/artifact generate d"));
		assertEquals(List.of("NINJA"), server.tabComplete(player, "/artifact addAbility n"));
		Player guest = server.join("Guest", false);
		// For a non-op guest the completer returns null and sends the refusal message.
		assertNull(server.tabComplete(guest, "/artifact add"));
		assertEquals("[Artifacts] You are not unauthorized to use this command.", plain(guest.getMessages().get(0)));
	}
}
