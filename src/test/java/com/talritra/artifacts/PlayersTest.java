/*
 * Checks what the artifact inventory does to a player: it is saved on close and read back after a
 * restart, and its modifiers set attributes and walk speed up to a configured cap. It also checks
 * how /artifact stats lists them and what each ability does. Most tests run start, then
 * holdArtifact, then equip, and then drive the test server with sneak, advance, changeWorld or a
 * thrown egg.
 */
package com.talritra.artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class PlayersTest extends ServerTest {

	@Test
	void theArtifactInventoryIsSavedOnCloseAndKeptOverARestart() throws Exception {
		start();
		holdArtifact("/artifact addModifier armor 2");
		equip();
		assertTrue(file("playerdata/" + player.getUniqueId() + ".yml").exists());
		// The rename happens before the restart, so the "plating" lore below shows that the loaded
		// item's lore is rebuilt from the current modifiers.yml.
		edit("config/modifiers.yml", yaml -> yaml.set("ARMOR.format.name", "plating"));

		server.stop();
		// A new server on the same folder reads back the playerdata file written on close.
		server = new Server(folder);
		server.load(getClass().getClassLoader());
		player = server.join("Tester", true);
		server.dispatch(player, "/arts");
		ItemStack saved = player.getOpenInventory().getItem(0);
		assertEquals("Rod", saved.getItemMeta().getDisplayName());
		assertEquals(List.of("[+2.0] plating"), lore(saved));
		// No inventory was closed after the restart, yet the armor base is already 2.
		assertEquals(2.0, player.getAttribute(Attribute.GENERIC_ARMOR).getBaseValue(), 1e-6);
	}

	@Test
	void modifiersSetAttributesOnCloseEveryTwoHundredTicksAndOnAWorldChange() throws Exception {
		start();
		holdArtifact("/artifact addModifier armor 2.5", "/artifact addModifier movement_speed 0.1");
		equip();
		AttributeInstance armor = player.getAttribute(Attribute.GENERIC_ARMOR);
		assertEquals(2.5, armor.getBaseValue(), 1e-6);
		// A movement_speed of 0.1 on top of the default walk speed of 0.2 gives 0.3.
		assertEquals(0.3f, player.getWalkSpeed(), 1e-6);
		// With no health modifier, max health stays at 20.
		assertEquals(20.0, player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue(), 1e-6);

		armor.setBaseValue(0);
		// Armor is reset to 0, and a repeating task restores it within 200 ticks; the world change
		// below restores it again.
		server.advance(200);
		assertEquals(2.5, armor.getBaseValue(), 1e-6);
		armor.setBaseValue(0);
		server.changeWorld(player, "world_nether");
		assertEquals(2.5, armor.getBaseValue(), 1e-6);
	}

	@Test
	void statsAreCappedAtTheConfiguredMax() throws Exception {
		// A config.yml written before start sets the ARMOR cap to 3, so a modifier of 5 gives 3.
		write("config.yml", "stats:", "  max:", "    ARMOR: 3.0");
		start();
		holdArtifact("/artifact addModifier armor 5");
		equip();
		assertEquals(3.0, player.getAttribute(Attribute.GENERIC_ARMOR).getBaseValue(), 1e-6);
	}

	@Test
	void statsListTheBonusesWithTheirShareOfTheBaseAndTheAbilities() throws Exception {
		start();
		holdArtifact("/artifact addModifier luck 0.6", "/artifact addModifier armor 2", "/artifact addAbility ninja");
		equip();
		type("/artifact stats");
		// The last four messages are the header, armor, luck and the ability line.
		List<String> shown = player.getMessages().subList(player.getMessages().size() - 4, player.getMessages().size());
		// Values print with two decimals, and only luck adds its share of the base. Armor is
		// listed before luck although luck was added first.
		assertEquals(List.of("<======Artifact Bonuses======>", "[+2.00] armor", "[+0.60 (+50.00%)] luck",
				"[ABILITY] |oninja|o This grants special powers."),
				shown.stream().map(ServerTest::plain).toList());
	}

	@Test
	void statsWithoutArtifactsSaySo() throws Exception {
		start();
		// This reply carries no [Artifacts] prefix.
		assertEquals("You do not have any artifacts valid equipped!", type("/artifact stats"));
	}

	@Test
	void springGivesAJumpBoost() throws Exception {
		start();
		holdArtifact("/artifact addAbility spring");
		equip();
		// Amplifier 1 is Jump Boost II.
		assertEquals(1, effect(PotionEffectType.JUMP).getAmplifier());
	}

	@Test
	void ninjaTurnsInvisibleForThreeSecondsOnStandingUp() throws Exception {
		start();
		holdArtifact("/artifact addAbility ninja");
		equip();
		server.sneak(player, true);
		assertFalse(player.hasPotionEffect(PotionEffectType.INVISIBILITY));
		server.sneak(player, false);
		// Only standing up grants invisibility, for 60 ticks, which is three seconds at 20 ticks a
		// second. It has worn off once 60 ticks have passed.
		assertEquals(60, effect(PotionEffectType.INVISIBILITY).getDuration());
		server.advance(60);
		assertFalse(player.hasPotionEffect(PotionEffectType.INVISIBILITY));
	}

	@Test
	void divineFliesAndGlowsWhileSneaking() throws Exception {
		start();
		holdArtifact("/artifact addAbility divine");
		equip();
		server.sneak(player, true);
		// While sneaking, flight is allowed, gravity is off and the player glows; standing up
		// undoes all three.
		assertTrue(player.getAllowFlight() && !player.hasGravity() && player.hasPotionEffect(PotionEffectType.GLOWING));
		server.sneak(player, false);
		assertTrue(!player.getAllowFlight() && player.hasGravity() && !player.hasPotionEffect(PotionEffectType.GLOWING));
	}

	@Test
	void telecastTeleportsToTheEggWithOneEggInFlight() throws Exception {
		start();
		holdArtifact("/artifact addAbility telecast");
		equip();
		player.setItemInHand(new ItemStack(Material.EGG));
		PlayerEggThrowEvent thrown = server.throwEgg(player);
		assertFalse(thrown.isHatching());
		// The egg does not hatch, and the player ends at the egg's spot. The positions are
		// compared through Location.toString, to one decimal, including yaw and pitch.
		assertEquals(thrown.getEgg().getLocation().toString(), player.getLocation().toString());

		PlayerInteractEvent first = new PlayerInteractEvent(player);
		PlayerInteractEvent second = new PlayerInteractEvent(player);
		server.callEvent(first);
		server.callEvent(second);
		assertFalse(first.isCancelled());
		// After the throw, the next use goes through and the one after it is cancelled.
		assertTrue(second.isCancelled());
	}

	@Test
	void anAbilityWorksOnlyFromTheArtifactInventory() throws Exception {
		start();
		holdArtifact("/artifact addAbility divine");
		server.sneak(player, true);
		// Without equip the artifact stays in hand, so sneaking leaves gravity on.
		assertTrue(player.hasGravity());
	}

	private PotionEffect effect(PotionEffectType type) {
		// orElseThrow fails the calling test when the effect is missing.
		return player.getActivePotionEffects().stream().filter(e -> e.getType() == type).findFirst().orElseThrow();
	}
}
