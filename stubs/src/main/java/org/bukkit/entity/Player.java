// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * An op passes every permission check here, unlike Bukkit, where ops do not get nodes whose
 * default is false; messages are only kept and printed.
 */
public class Player extends Entity implements CommandSender {

	private final UUID id;
	private final String name;
	private final boolean op;
	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
	private ItemStack itemInHand;
	private Inventory openInventory;
	private boolean sneaking, allowFlight, dead, gravity = true;
	private float walkSpeed = 0.2f;

	public Player(UUID id, String name, boolean op, Location location) {
		super(EntityType.PLAYER, location);
		this.id = id;
		this.name = name;
		this.op = op;
		for (Attribute a : Attribute.values()) attributes.put(a, new AttributeInstance());
	}

	public UUID getUniqueId() { return id; }
	public String getName() { return name; }

	/** Prints the message as the player sees it, without colour codes, and keeps it. */
	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(message.replaceAll("\u00a7.", ""));
	}

	/** Every message received so far. */
	public List<String> getMessages() { return messages; }

	@Override
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public void addPermission(String node) { permissions.add(node); }

	public ItemStack getItemInHand() { return itemInHand; }
	public void setItemInHand(ItemStack item) { itemInHand = item; }
	public PlayerInventory getInventory() { return inventory; }
	public Inventory getOpenInventory() { return openInventory; }
	public void openInventory(Inventory inventory) { openInventory = inventory; }

	/**
	 * Always true here, unlike Bukkit, which fires a teleport event and returns false when it is
	 * cancelled.
	 */
	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }
	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
	public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }

	/** Counts every effect down by one tick and drops those that run out. */
	public void tickEffects() {
		effects.replaceAll((type, effect) -> effect.tick());
		effects.values().removeIf(e -> e == null);
	}

	public boolean isSneaking() { return sneaking; }
	public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
	public boolean getAllowFlight() { return allowFlight; }
	public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }
	public boolean hasGravity() { return gravity; }
	public void setGravity(boolean gravity) { this.gravity = gravity; }
	public float getWalkSpeed() { return walkSpeed; }
	public void setWalkSpeed(float walkSpeed) { this.walkSpeed = walkSpeed; }
	public boolean isDead() { return dead; }
	/**
	 * Every attribute here starts at base 0, unlike Bukkit, where a player's max health starts at
	 * 20.
	 */
	public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }
}
