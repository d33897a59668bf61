// Stand-in for Bukkit's Location (stubs/, as no registry serves Bukkit).
package org.bukkit;

public class Location {
	private final double x;
	private final double z;

	public Location(World world, double x, double y, double z) {
		this.x = x;
		this.z = z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}
}
