// Stand-in for Bukkit's CommandExecutor (stubs/, as no registry serves Bukkit).
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
