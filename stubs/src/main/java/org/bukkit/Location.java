// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit;

public class Location {

	private final String world;
	private final double x, y, z;
	private float yaw, pitch;

	public Location(String world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	/**
	 * Gives the world's name, unlike Bukkit, whose getWorld returns a World object.
	 */
	public String getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	public void setYaw(float yaw) { this.yaw = yaw; }
	public void setPitch(float pitch) { this.pitch = pitch; }

	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}

	@Override
	public String toString() {
		return String.format(java.util.Locale.ROOT, "%s %.1f %.1f %.1f yaw %.1f pitch %.1f", world, x, y, z, yaw, pitch);
	}
}
