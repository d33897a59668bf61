/*
 * Bukkit plugin entry point that, on enable, loads its config, finds dynmap and enables it if
 * needed, gets the dynmap marker API, and then draws each stored path as an outlined area marker
 * in one shared marker set. activate must run before handlePath or updatePaths, because both use
 * the static markerSet it fills in. updatePaths reads every stored path through
 * DynTrackPathManager's static loaders, turns its waypoints into x and z corner arrays, and hands
 * them to handlePath. handlePath builds the marker and fills the HTML info window from the
 * template with escaped values. The dynTr command executor is set up only inside activate, after
 * the marker set exists.
 */
package me.nordaro.dyntrack;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.UnknownDependencyException;
import org.bukkit.plugin.java.JavaPlugin;
import org.dynmap.DynmapAPI;
import org.dynmap.markers.AreaMarker;
import org.dynmap.markers.MarkerAPI;
import org.dynmap.markers.MarkerSet;

public class DynTrack extends JavaPlugin{
	
	//Vars for API
	DynmapAPI dynmapAPI;
	/**
	 * The dynmap plugin instance, found by name; if it is null, onEnable disables DynTrack and
	 * returns.
	 */
	Plugin dynmap;
	
	MarkerAPI markerAPI;
	/**
	 * Static, so every caller shares one set; it stays null until activate runs, so activate must
	 * come before any marker is created.
	 */
	static MarkerSet markerSet;
	
	//Standart Infowindow
	static String infoWindow = "<div class=\"regioninfo\"><div class=\"infowindow\"><span style=\"font-size:120%;\">%pathName%</span><br /> Type <span style=\"font-weight:bold;\">%pathType%</span></div></div>";
	
	//Max depth of a path
	int maxDepth;
	
	//Intern Vars
	private DynTrackCmds dynTrackCMDS;
	
	/**
	 * Built first in onEnable; its constructor loads config.yml and writes default values when the
	 * file does not exist.
	 */
	DynTrackConfigHandler configHandler;
	DynTrackPathManager pathManager;
		
	//Sent, when DynTrack is disabled
	public void onDisable() {
		DynTrackTextOutputs.serverText("DynTrack has been disabled!");
	}
	
	 
	//Sent, when DynTrack is enabled
	public void onEnable() {
		
		DynTrackTextOutputs.serverText("DynTrack trys to start!");
		
		//Load other classes
		configHandler = new DynTrackConfigHandler(this);
		// Both helpers are created before the dynmap lookup, so the config file is written even
		// when DynTrack disables itself right after.
		pathManager = new DynTrackPathManager(this);	
		
		//Look for dynmap	
		dynmap = getServer().getPluginManager().getPlugin("dynmap");
		if (dynmap == null) {
			DynTrackTextOutputs.serverWarning("DynTrack could not find Dynmap!");      
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		DynTrackTextOutputs.serverText("Found Dynmap!");
		
		//If Dynmap is found, enable it
		boolean enableRequested = false;
		
		// The body runs at most once, because enableRequested becomes true at its end; the loop is
		// a single attempt to enable dynmap when it is loaded but not yet enabled.
		while(!enableRequested && !getServer().getPluginManager().isPluginEnabled(dynmap)) {
			if(enableRequested == false) {
				try {
					getServer().getPluginManager().enablePlugin(dynmap);
				} catch (UnknownDependencyException e1) {
					DynTrackTextOutputs.serverWarning("There was an ERROR while loading dynmap!");
					getServer().getPluginManager().disablePlugin(this);
					e1.printStackTrace();
				}
			}
	        enableRequested = true;	
		}
		
		// Checks the state again after that attempt; if dynmap is still not enabled, onEnable ends
		// without registering anything.
		if(getServer().getPluginManager().isPluginEnabled(dynmap)) {
			//As long as dynmap is enabled, start DynTrack
			getServer().getPluginManager().registerEvents(new DynTrackPathListener(), this); 
	
			//Get DynmapAPI and start DynTrack
			dynmapAPI = (DynmapAPI)getServer().getPluginManager().getPlugin("dynmap");
			// getDynmapAPI fetches and casts the plugin again and overwrites the field that was
			// just assigned.
			if(getDynmapAPI() == null) {
				DynTrackTextOutputs.serverWarning("ERROR! - Failed to load dynmap API!");
				getServer().getPluginManager().disablePlugin(this);
				return;   
			}
			DynTrackTextOutputs.serverText("Found dynmap API!");
			
			markerAPI = getDynmapAPI().getMarkerAPI();
			if(markerAPI == null) {
				DynTrackTextOutputs.serverWarning("ERROR! - Failed to load dynmap marker API!");
				getServer().getPluginManager().disablePlugin(this);
				return;   
			}
			DynTrackTextOutputs.serverText("Found dynmap marker API!");
			
			activate();	
			
		}		
		
	}
	
	//Is executed, when dynmap IS found
	public void activate() {
		
		//Create the marker set
		markerSet = markerAPI.getMarkerSet("DynTrack.markerset");
		
		
		// Reuses an existing set with this ID and only refreshes its label; otherwise it creates a
		// non-persistent set (last argument false) labelled from layer.name, which defaults to
		// DynTrack.
		if(markerSet == null)
	          markerSet = markerAPI.createMarkerSet("DynTrack.markerset", getConfig().getString("layer.name", "DynTrack"), null, false);
		else
	          markerSet.setMarkerSetLabel(getConfig().getString("layer.name", "DynTrack"));
	    if(markerSet == null) {
	          DynTrackTextOutputs.serverWarning("Error creating marker set");
	          return;
	    }
	    // A minzoom of 0 or less leaves the set's own minimum zoom untouched; the layer priority
	    // falls back to 10 only when the key is missing.
	    int minzoom = getConfig().getInt("layer.minzoom", 0);
	      if(minzoom > 0)
	      markerSet.setMinZoom(minzoom);
	      markerSet.setLayerPriority(getConfig().getInt("layer.layerprio", 10));
	      maxDepth = getConfig().getInt("maxdepth", 16);
		
		//Create the DynTrack commands
	      dynTrackCMDS = new DynTrackCmds(this);
	      // Bukkit's getCommand returns null for a command that is not declared in the plugin
	      // description, so dynTr must be listed there.
	      getCommand("dynTr").setExecutor(dynTrackCMDS);
		
		DynTrackTextOutputs.serverText("DynTrack-Commands are now available!");    
		
		//Update all markers
		pathManager.createPathListCfg();
		// Draws a marker for each path the path manager already holds.
		updatePaths();
		
		DynTrackTextOutputs.serverText("DynTrack has been enabled!");
	}
	
	//Handle a new Path
	public void handlePath(String worldName, String pathID, String pathName, String pathType, double[] allxPos, double[] allzPos) {
		// The marker ID passed in decides uniqueness; when createAreaMarker yields null, the
		// method returns without styling anything.
		AreaMarker areaMarker = markerSet.createAreaMarker(pathID, pathName, false, worldName, allxPos, allzPos, false);
		if(areaMarker == null)
			return;
		areaMarker.setCornerLocations(allxPos, allzPos); 
		// Outline is 5 wide, fully opaque and red; a fill opacity of 0.0 means only the outline is
		// visible.
		areaMarker.setLineStyle(5, 1.0, 0xFF0000); //Red
		areaMarker.setFillStyle(0.0, 1);
		areaMarker.setLabel(pathName);
		
		// Each placeholder is replaced by the escaped value, so HTML characters in names show as
		// text; for example, a pathName of a<b becomes a&lt;b.
		String desc = infoWindow;
		desc = desc.replace("%pathName%", escapeHtml(pathName));
		desc = desc.replace("%pathType%", escapeHtml(pathType));
		areaMarker.setDescription(desc);
	}
	
	//Encode text for the HTML infowindow
	private static String escapeHtml(String text) {
		// Null becomes an empty string, and any character outside the five listed passes through
		// unchanged; River's "map" becomes River&#39;s &quot;map&quot;.
		if(text == null)
			return "";
		StringBuilder sb = new StringBuilder(text.length());
		for(int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch(c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c); break;
			}
		}
		return sb.toString();
	}
	
	//Update all paths
	public void updatePaths() {
		//Save all paths, that are already loaded from pathListCFG
		String allPaths[] = null;
		
		//Return, if there are no payths ingame
		if(DynTrackPathManager.loadAllPathNames() == null) {
			return;
		}
		// loadAllPathNames is called again for the length and again for each element, so every
		// lookup reads the names afresh.
		allPaths = new String[DynTrackPathManager.loadAllPathNames().length];
		for(int i = 0; i < allPaths.length; i++) {			
			allPaths[i] = DynTrackPathManager.loadAllPathNames()[i];
			
			DynTrackTextOutputs.serverText("Now loading...   " + allPaths[i]);
			//Update current Path
			double allxPos[];
			double allzPos[];
			//If it is not connected, the path runs back along its own waypoints
			if(DynTrackPathManager.loadConnect(allPaths[i]) == false) {
				allxPos = new double[DynTrackPathManager.loadAllxPos(allPaths[i]).size() + (DynTrackPathManager.loadAllxPos(allPaths[i]).size() - 1)];
				allzPos = new double[DynTrackPathManager.loadAllzPos(allPaths[i]).size() + (DynTrackPathManager.loadAllzPos(allPaths[i]).size() - 1)];
				int j = 0;
				for(j = 0; j < DynTrackPathManager.loadAllxPos(allPaths[i]).size(); j++) {
					allxPos[j] = DynTrackPathManager.loadAllxPos(allPaths[i]).get(j);
					allzPos[j] = DynTrackPathManager.loadAllzPos(allPaths[i]).get(j);
				}
				for(int k = (DynTrackPathManager.loadAllxPos(allPaths[i]).size() - 1); k > 0; k--) {
					allxPos[j] = allxPos[k];
					allzPos[j] = allzPos[k];
					j++;
				}				
			} else {	
				// A connected path keeps its waypoints as they are; the area marker joins the last
				// corner back to the first.
				allxPos = new double[DynTrackPathManager.loadAllxPos(allPaths[i]).size()];
				allzPos = new double[DynTrackPathManager.loadAllzPos(allPaths[i]).size()];
				
				for(int j = 0; j < allxPos.length; j++) {
					allxPos[j] = DynTrackPathManager.loadAllxPos(allPaths[i]).get(j);
					allzPos[j] = DynTrackPathManager.loadAllzPos(allPaths[i]).get(j);
				}
			}
			// The marker ID is the world name, an underscore and the path name, so world and river
			// give world_river, and equal path names in different worlds stay apart; the label is
			// the plain path name.
			handlePath(DynTrackPathManager.loadPathWorld(allPaths[i]), DynTrackPathManager.loadPathWorld(allPaths[i]) + "_" + allPaths[i], allPaths[i], DynTrackPathManager.loadPathType(allPaths[i]), allxPos, allzPos);
		}	
	}
	
	//Get the DynmapAPI
	public DynmapAPI getDynmapAPI() {	
		dynmapAPI = (DynmapAPI)getServer().getPluginManager().getPlugin("dynmap");
		return dynmapAPI;
	}
	
	//Get the InfoWindow standard text
	public static String getInfoWindowDefaultText() {
		// Returns the raw template with %pathName% and %pathType% still unreplaced.
		return infoWindow;
	}
}
