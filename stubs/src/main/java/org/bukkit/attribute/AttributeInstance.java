// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.attribute;

public class AttributeInstance {

	/**
	 * Starts at 0 for every attribute, unlike Bukkit's per-attribute defaults.
	 */
	private double baseValue;

	public double getBaseValue() { return baseValue; }
	public void setBaseValue(double value) { baseValue = value; }
}
