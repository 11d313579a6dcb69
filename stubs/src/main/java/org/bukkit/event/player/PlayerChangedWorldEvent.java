// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired after the player has moved to another world. */
public class PlayerChangedWorldEvent extends PlayerEvent {

	public PlayerChangedWorldEvent(Player player) {
		super(player);
	}
}
