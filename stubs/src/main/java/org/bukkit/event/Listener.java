// Stand-in for Bukkit's Listener (stubs/, as no registry serves Bukkit).
package org.bukkit.event;

public interface Listener {
}
