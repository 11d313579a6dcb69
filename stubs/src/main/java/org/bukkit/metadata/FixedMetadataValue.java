// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue implements MetadataValue {

	private final Object value;

	/**
	 * The owning plug-in is ignored here, while Bukkit keeps it and returns it from
	 * getOwningPlugin.
	 */
	public FixedMetadataValue(JavaPlugin owningPlugin, Object value) {
		this.value = value;
	}

	@Override
	public String asString() {
		return value == null ? "" : value.toString();
	}
}
