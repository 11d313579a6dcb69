// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired before the player's sneaking state changes to isSneaking(). */
public class PlayerToggleSneakEvent extends PlayerEvent {

	private final boolean sneaking;

	public PlayerToggleSneakEvent(Player player, boolean sneaking) {
		super(player);
		this.sneaking = sneaking;
	}

	public boolean isSneaking() { return sneaking; }
}
