// Stand-in for the dynmap plug-in (stubs/, as no registry serves dynmap): it keeps the markers that it is given, and the console's "markers" lists them.
package org.dynmap;

import org.bukkit.plugin.java.JavaPlugin;
import org.dynmap.markers.MarkerAPI;

public class StandinDynmap extends JavaPlugin implements DynmapAPI {
	private final MarkerAPI markerAPI = new MarkerAPI();

	public MarkerAPI getMarkerAPI() {
		return markerAPI;
	}
}
