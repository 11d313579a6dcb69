// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;
	private final int duration, amplifier;
	private final boolean ambient, particles;

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.particles = particles;
	}

	public PotionEffectType getType() { return type; }
	/** Ticks left. */
	public int getDuration() { return duration; }
	public int getAmplifier() { return amplifier; }

	/** The same effect one tick later, or null once it has run out; Integer.MAX_VALUE never runs out. */
	public PotionEffect tick() {
		if (duration == Integer.MAX_VALUE) return this;
		return duration <= 1 ? null : new PotionEffect(type, duration - 1, amplifier, ambient, particles);
	}

	@Override
	public String toString() {
		return type + " " + (amplifier + 1) + (duration == Integer.MAX_VALUE ? "" : " for " + duration + " ticks");
	}
}
