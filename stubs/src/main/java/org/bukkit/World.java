// Stand-in for Bukkit's World (stubs/, as no registry serves Bukkit).
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
