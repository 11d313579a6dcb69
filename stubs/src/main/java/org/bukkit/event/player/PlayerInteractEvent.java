// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired when the player uses the item in hand; a cancelled use does nothing. */
public class PlayerInteractEvent extends PlayerEvent {

	private boolean cancelled;

	public PlayerInteractEvent(Player player) {
		super(player);
	}

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
