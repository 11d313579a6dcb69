// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Egg;
import org.bukkit.entity.Player;

/** Fired when a thrown egg lands; it hatches unless a handler says otherwise. */
public class PlayerEggThrowEvent extends PlayerEvent {

	private final Egg egg;
	private boolean hatching = true;

	public PlayerEggThrowEvent(Player player, Egg egg) {
		super(player);
		this.egg = egg;
	}

	public Egg getEgg() { return egg; }
	public boolean isHatching() { return hatching; }
	public void setHatching(boolean hatching) { this.hatching = hatching; }
}
