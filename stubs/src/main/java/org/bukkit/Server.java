// Stand-in for the Bukkit server (stubs/, as no registry serves Bukkit): it loads a plug-in jar as a server would, with the stand-in dynmap, and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.dynmap.DynmapAPI;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final World world = new World("world");
	private final Player steve = new Player("Steve", this);
	private final CommandSender console = new CommandSender("Console");

	//java -jar standin-server.jar [--without-dynmap] PLUGIN.jar
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		if (!args[0].equals("--without-dynmap")) {
			server.load(Server.class.getClassLoader(), Server.class.getResource("/plugin.yml"));
		}
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[args.length - 1]).toURI().toURL() }, Server.class.getClassLoader());
		server.load(loader, loader.findResource("plugin.yml"));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = input.readLine()) != null && !line.trim().equals("stop")) {
			try {
				server.handle(line.trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.pluginManager.disablePlugins();
	}

	//Creates the plug-in's main class with its data folder plugins/<name>/, registers its commands and enables it
	private void load(ClassLoader loader, URL pluginYml) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = pluginYml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		// No depend entry of plugin.yml is checked here, unlike Bukkit, which does not load a
		// plug-in whose depend plug-ins are absent.
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File("plugins", description.getName()));
		for (String name : description.getCommands().keySet()) {
			commands.put(name.toLowerCase(), new PluginCommand(name, plugin));
		}
		// Enables each plug-in as soon as it is loaded; Bukkit first loads all plug-ins and then
		// enables them.
		pluginManager.enablePlugin(plugin);
	}

	//"click X Y Z", "markers", "/command" typed by Steve, or a command typed by the console
	private void handle(String line) throws Exception {
		String[] words = line.split(" +");
		if (words[0].equals("click")) {
			Location location = new Location(world, Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
			pluginManager.callEvent(new PlayerInteractEvent(steve, new Block(world, location)));
		} else if (words[0].equals("markers")) {
			Plugin dynmap = pluginManager.getPlugin("dynmap");
			System.out.print(dynmap == null ? "No dynmap\n" : ((DynmapAPI) dynmap).getMarkerAPI());
		} else if (line.startsWith("/")) {
			dispatch(steve, line.substring(1));
		} else if (!line.isEmpty()) {
			dispatch(console, line);
		}
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || !pluginManager.isPluginEnabled(command.getPlugin())) {
			sender.sendMessage("Unknown command");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}
}
