// Stand-in for Bukkit's PluginManager (stubs/, as no registry serves Bukkit): the plug-ins, which of them are enabled, and their listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final List<Plugin> enabled = new ArrayList<Plugin>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return enabled.contains(plugin);
	}

	//The server knows a plug-in from the time it first enables it
	public void enablePlugin(Plugin plugin) {
		plugins.putIfAbsent(plugin.getName(), plugin);
		if (!isPluginEnabled(plugin)) {
			enabled.add(plugin);
			plugin.onEnable();
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (enabled.remove(plugin)) {
			plugin.onDisable();
		}
	}

	//As the server stops: the last enabled plug-in first
	public void disablePlugins() {
		while (!enabled.isEmpty()) {
			disablePlugin(enabled.get(enabled.size() - 1));
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	//Hands the event to each @EventHandler method, of an enabled plug-in's listener, that takes it
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Map.Entry<Listener, Plugin> entry : listeners.entrySet()) {
			if (isPluginEnabled(entry.getValue())) {
				for (Method method : entry.getKey().getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(entry.getKey(), event);
					}
				}
			}
		}
	}
}
