/*
 * Connects to the dynmap plugin at startup and draws every saved path as a line-shaped area marker
 * in one shared marker set. onEnable checks that dynmap is present and enabled and that its API
 * and marker API exist, then calls activate. activate configures the marker set, registers the
 * command executor and runs updatePaths. updatePaths reads each saved path's waypoints, lays them
 * out forward and back, and hands them to handlePath, which creates and styles the marker.
 */
package me.nordaro.dyntrack;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.UnknownDependencyException;
import org.bukkit.plugin.java.JavaPlugin;
import org.dynmap.DynmapAPI;
import org.dynmap.markers.AreaMarker;
import org.dynmap.markers.MarkerAPI;
import org.dynmap.markers.MarkerSet;

public class DynTrack extends JavaPlugin {

	DynmapAPI dynmapAPI;
	Plugin dynmap;
	MarkerAPI markerAPI;
	/**
	 * Static so that handlePath and activate share the same set, which is filled by activate
	 * before any path is drawn.
	 */
	static MarkerSet markerSet;
	/**
	 * Popup template; handlePath replaces the two placeholders with HTML-escaped path values.
	 */
	static String infoWindow = "<div class=\"regioninfo\"><div class=\"infowindow\"><span style=\"font-size:120%;\">%pathName%</span><br /> Type <span style=\"font-weight:bold;\">%pathType%</span></div></div>";
	/**
	 * Read in activate from key maxdepth, default 16.
	 */
	int maxDepth;
	private DynTrackCmds dynTrackCMDS;
	DynTrackConfigHandler configHandler;
	DynTrackPathManager pathManager;

	public void onDisable() {

		DynTrackTextOutputs.serverText("DynTrack has been disabled!");
	}

	public void onEnable() {

		DynTrackTextOutputs.serverText("DynTrack trys to start!");
		// The plugin version string must parse as a double, such as 1.2, or this line throws.
		DynTrackInfos.version = Double.parseDouble(this.getDescription().getVersion());

		// instantiate config handler and pathManager
		configHandler = new DynTrackConfigHandler(this);
		pathManager = new DynTrackPathManager(this);

		dynmap = this.getServer().getPluginManager().getPlugin("dynmap");

		if (dynmap == null) {
			DynTrackTextOutputs.serverWarning("DynTrack could not find Dynmap!");
			this.getServer().getPluginManager().disablePlugin(this);
			return;
		} else {
			DynTrackTextOutputs.serverText("Found Dynmap!");
		}

		/* Try once to enable dynmap if it is not enabled yet */
		boolean enableAttempted = false;
		// Runs at most once because enableAttempted is set at the end of the first pass; if
		// enabling fails, this plugin is disabled but the check below still runs.
		while (!enableAttempted && !this.getServer().getPluginManager().isPluginEnabled(dynmap)) {
			if (!enableAttempted) {
				try {
					this.getServer().getPluginManager().enablePlugin(dynmap);
				} catch (UnknownDependencyException e) {
					DynTrackTextOutputs.serverWarning("There was an ERROR while loading dynmap!");
					this.getServer().getPluginManager().disablePlugin(this);
					e.printStackTrace();
				}
			}
			enableAttempted = true;
		}
		// If dynmap is still off, startup stops here without disabling this plugin.
		if (!this.getServer().getPluginManager().isPluginEnabled(dynmap)) {
			return;
		}

		this.getServer().getPluginManager().registerEvents(new DynTrackPathListener(), this);

		// The dynmap plugin object itself implements DynmapAPI, so the cast gives the API.
		dynmapAPI = (DynmapAPI) this.getServer().getPluginManager().getPlugin("dynmap");
		if (getDynmapAPI() == null) {
			DynTrackTextOutputs.serverWarning("ERROR! - Failed to load dynmap API!");
			this.getServer().getPluginManager().disablePlugin(this);
			return;
		} else {
			DynTrackTextOutputs.serverText("Found dynmap API!");
		}
		markerAPI = getDynmapAPI().getMarkerAPI();
		if (markerAPI == null) {
			DynTrackTextOutputs.serverWarning("ERROR! - Failed to load dynmap marker API!");
			this.getServer().getPluginManager().disablePlugin(this);
			return;
		} else {
			DynTrackTextOutputs.serverText("Found dynmap marker API!");
		}
		activate();
	}

	public void activate() {

		/* Load marker set */
		markerSet = this.markerAPI.getMarkerSet("DynTrack.markerset");
		// If marker set doesn't exsist, add it

		if (markerSet == null) {
			// The null argument gives the set no icon list, and false makes it non-persistent, so
			// markers are redrawn from saved paths by updatePaths on each enable.
			markerSet = this.markerAPI.createMarkerSet("DynTrack.markerset", this.getConfig().getString("layer.name", "DynTrack"), null, false);
		}
		// Else set the new send name - if needed
		else {
			markerSet.setMarkerSetLabel(this.getConfig().getString("layer.name", "DynTrack"));
		}
		if (markerSet == null) {
			DynTrackTextOutputs.serverWarning("Error creating marker set");
			return;
		}

		int minzoom = getConfig().getInt("layer.minzoom", 0);
		// Zero or less leaves dynmap's own min-zoom untouched.
		if (minzoom > 0) {
			markerSet.setMinZoom(minzoom);
		}
		markerSet.setLayerPriority(getConfig().getInt("layer.layerprio", 10));

		maxDepth = getConfig().getInt("maxdepth", 16);

		// instantiate DynTrackCmds and registerCMDHandler
		dynTrackCMDS = new DynTrackCmds(this);
		// Needs the command dynTr to be declared for this plugin, or getCommand returns null.
		this.getCommand("dynTr").setExecutor(dynTrackCMDS);
		DynTrackTextOutputs.serverText("DynTrack-Commands are now available!");

		pathManager.createPathListCfg();

		updatePaths();

		DynTrackTextOutputs.serverText("DynTrack has been enabled!");
	}

	/* Create the area marker for a path */
	public void handlePath(String worldName, String pathID,
			String pathName, String pathType, double[] allxPos, double[] allzPos) {

		// Marker id is the world name, an underscore and the path name, as built in updatePaths.
		AreaMarker areaMarker = markerSet.createAreaMarker(pathID, pathName, false, worldName,
				allxPos, allzPos, false);
		// On a null marker, no style or popup is applied and nothing else happens.
		if (areaMarker == null)
			return;
		areaMarker.setCornerLocations(allxPos, allzPos); // Replace corner locations
		// Weight 5, full opacity and red, with opacity 0 fill below, so only the outline shows.
		areaMarker.setLineStyle(5, 1.0, 0xFF0000); // Set line style
		areaMarker.setFillStyle(0.0, 1); // no Fill
		areaMarker.setLabel(pathName);

		// Set popup
		String desc = DynTrack.infoWindow;
		desc = desc.replace("%pathName%", escapeHtml(pathName));
		desc = desc.replace("%pathType%", escapeHtml(pathType));
		areaMarker.setDescription(desc);
	}

	private static String escapeHtml(String text) {

		// Null passes straight through.
		if (text == null)
			return null;
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&#39;");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}

	public void updatePaths() {

		String[] allPaths;

		// nothing to load if there are no saved paths
		if (DynTrackPathManager.loadAllPathNames() == null)
			return;
		// loadAllPathNames is called again for the size and for each entry, so its data is reread
		// each time.
		allPaths = new String[DynTrackPathManager.loadAllPathNames().length];
		// the figures that /dynTr info shows
		Set<String> pathTypes = new HashSet<String>();

		for (int i = 0; i < allPaths.length; i++) {
			allPaths[i] = DynTrackPathManager.loadAllPathNames()[i];
			DynTrackTextOutputs.serverText("Now loading...   " + allPaths[i]);
			pathTypes.add(DynTrackPathManager.loadPathType(allPaths[i]));

			double[] allxPos;
			double[] allzPos;

			// the waypoints are followed forward and then back, so the area marker is drawn as a line
			if (!DynTrackPathManager.loadConnect(allPaths[i])) {
				// Length 2n-1 for n waypoints: with A,B,C the loops below give A,B,C,C,B, and the
				// polygon's closing edge returns to A.
				allxPos = new double[DynTrackPathManager.loadAllxPos(allPaths[i]).size() + (DynTrackPathManager.loadAllxPos(allPaths[i]).size() - 1)];
				allzPos = new double[DynTrackPathManager.loadAllzPos(allPaths[i]).size() + (DynTrackPathManager.loadAllzPos(allPaths[i]).size() - 1)];
				int j = 0;
				for (j = 0; j < DynTrackPathManager.loadAllxPos(allPaths[i]).size(); j++) {
					allxPos[j] = DynTrackPathManager.loadAllxPos(allPaths[i]).get(j);
					allzPos[j] = DynTrackPathManager.loadAllzPos(allPaths[i]).get(j);
				}
				for (int k = DynTrackPathManager.loadAllxPos(allPaths[i]).size() - 1; k > 0; k--) {
					allxPos[j] = allxPos[k];
					allzPos[j] = allzPos[k];
					j++;
				}
			} else {
				// Length 2n: with A,B,C the loops give A,B,C,B,A and then C at the last slot, so
				// the closing edge joins C back to A.
				allxPos = new double[DynTrackPathManager.loadAllxPos(allPaths[i]).size()
						+ DynTrackPathManager.loadAllxPos(allPaths[i]).size()];
				allzPos = new double[DynTrackPathManager.loadAllzPos(allPaths[i]).size()
						+ DynTrackPathManager.loadAllxPos(allPaths[i]).size()];
				int j = 0;
				for (j = 0; j < DynTrackPathManager.loadAllxPos(allPaths[i]).size(); j++) {
					allxPos[j] = DynTrackPathManager.loadAllxPos(allPaths[i]).get(j);
					allzPos[j] = DynTrackPathManager.loadAllzPos(allPaths[i]).get(j);
				}
				// Starts at n-2 so the last point is not repeated before walking back to the first
				// one.
				for (int k = DynTrackPathManager.loadAllxPos(allPaths[i]).size() - 2; k >= 0; k--) {
					allxPos[j] = allxPos[k];
					allzPos[j] = allzPos[k];
					j++;
				}
				// j equals 2n-1 here, the last slot, which gets the final waypoint again.
				allxPos[j] = allxPos[DynTrackPathManager.loadAllxPos(allPaths[i]).size() - 1];
				allzPos[j] = allzPos[DynTrackPathManager.loadAllzPos(allPaths[i]).size() - 1];
			}

			// draw the marker
			this.handlePath(DynTrackPathManager.loadPathWorld(allPaths[i]), DynTrackPathManager.loadPathWorld(allPaths[i]) + "_" + allPaths[i],
					allPaths[i], DynTrackPathManager.loadPathType(allPaths[i]), allxPos, allzPos);
		}
		// Totals for the info display, replaced on each run; a run that returns early above leaves
		// them unchanged.
		DynTrackInfos.numOfPaths = allPaths.length;
		DynTrackInfos.numOfTypes = pathTypes.size();
	}

	public DynmapAPI getDynmapAPI() {

		// Looks the plugin up again on every call and overwrites the stored field.
		dynmapAPI = (DynmapAPI) getServer().getPluginManager().getPlugin("dynmap");
		return dynmapAPI;
	}

	public static String getInfoWindowDefaultText() {

		return DynTrack.infoWindow;
	}
}
