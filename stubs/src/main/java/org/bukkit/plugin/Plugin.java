// Stand-in for Bukkit's Plugin (stubs/, as no registry serves Bukkit).
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
	String getName();

	File getDataFolder();

	void onEnable();

	void onDisable();
}
