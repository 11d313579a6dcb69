// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired after the player has moved from the world named from. */
public class PlayerChangedWorldEvent extends PlayerEvent {

	private final String from;

	public PlayerChangedWorldEvent(Player player, String from) {
		super(player);
		this.from = from;
	}

	public String getFrom() { return from; }
}
