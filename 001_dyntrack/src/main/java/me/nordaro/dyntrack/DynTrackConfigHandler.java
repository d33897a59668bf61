/*
 * Loads config.yml from the plugin's data folder into a YamlConfiguration when the handler is
 * constructed. If the file does not exist yet, it fills in default layer, depth and path style
 * values and saves them. The load methods read single values from that in-memory config. When
 * nothing usable is found, they return an empty string or 0 and log a warning, so callers never
 * get null.
 */
package me.nordaro.dyntrack;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class DynTrackConfigHandler {
	
	//For the main class
	Plugin dynTrack;
	
	//For the ConfigFile
	YamlConfiguration config;
		
	//Constructor
	DynTrackConfigHandler(Plugin dynTrack) {
		this.dynTrack = dynTrack;
		loadConfig();
	}
	
	//Load the configFile and create it, if there is none
	public void loadConfig() {
		File configFile = new File(dynTrack.getDataFolder(), "config.yml");
		// Loading happens before the existence check; for a missing file Bukkit returns an empty
		// configuration, and the defaults below are written into it.
		config = YamlConfiguration.loadConfiguration(configFile);
		
		//If config file not exists
		if(configFile.exists() == false) {
			
			DynTrackTextOutputs.serverText("No ConfigFile found! Started creating new ConfigFile!");
			config.options().header("This ConfigFile is used for DynTrack! Do not change anything!");
			config.options().copyDefaults(true);
			
			//set default config
			//Layer
			config.set("layer.name", "DynTrack");
			// The stored layer priority of 0 differs from the 10 that DynTrack.activate uses when
			// the key is absent.
			config.set("layer.layerprio", 0);
			config.set("layer.minzoom", 0);
			config.set("maxdepth", 16);
			//Path styles int configFile
			/*Default*/config.set("pathStyles.defaultStyle.pathColor", "#00FF00");
			/*Default*/config.set("pathStyles.defaultStyle.pathOpacity", 0.5);
			/*Default*/config.set("pathStyles.defaultStyle.pathWeight", 2);
			/*Default*/config.set("pathStyles.defaultStyle.pathLable", "hahah");
			//Save edited confi file
			try {
				// A failed save is only logged; the defaults still stay in memory for this run.
				config.save(configFile);
				DynTrackTextOutputs.serverText("ConfigFile successfully created!");
			} catch (IOException e) {
				DynTrackTextOutputs.serverWarning("There was an ERROR, by save the ConfiFile!");				
				e.printStackTrace();
			}	
				
		} else {			
			DynTrackTextOutputs.serverText("Found ConfigFile!");
		}
	}
	
	//Load a String from ConfigFile
	public String loadString(String configPath) {
		try{
			String cfgString = config.getString(configPath);
			// A missing key gives an empty string rather than null.
			if(cfgString == null) {
				DynTrackTextOutputs.serverWarning("There was no String in the ConfigFile at the location: " + configPath);
				return "";
			}else {
				return config.getString(configPath);
			}
		}catch(Exception e) {
			e.printStackTrace();
			DynTrackTextOutputs.serverWarning("Could not get a String from ConfigFile!");
			return "";
		}
	}
	
	//Load an Int from ConfigFile
	public int loadInt(String configPath) {
		try{
			int cfgInt = config.getInt(configPath);
			// A value of 0 is treated as absent: it is logged and 0 is returned, whether the key
			// is missing or really set to 0. loadDouble behaves the same way for 0.0.
			if(cfgInt == 0) {
				DynTrackTextOutputs.serverWarning("There was no Int in the ConfigFile at the location: " + configPath);
				return 0;
			}else {
				return config.getInt(configPath);
			}
		}catch(Exception e) {
			e.printStackTrace();
			DynTrackTextOutputs.serverWarning("Could not get a String from ConfigFile!");
			return 0;
		}
	}
	
	//Load a Double from ConfigFile
	public double loadDouble(String configPath) {
		try{
			double cfgDouble = config.getDouble(configPath);
			if(cfgDouble == 0) {
				DynTrackTextOutputs.serverWarning("There was no Double in the ConfigFile at the location: " + configPath);
				return 0;
			}else {
				return config.getDouble(configPath);
			}
		}catch(Exception e) {
			e.printStackTrace();
			DynTrackTextOutputs.serverWarning("Could not get a String from ConfigFile!");
			return 0;
		}
	}
}
