// Stand-in for Bukkit's UnknownDependencyException (stubs/, as no registry serves Bukkit).
package org.bukkit.plugin;

public class UnknownDependencyException extends RuntimeException {
}
