// Stand-in for dynmap's DynmapAPI (stubs/, as no registry serves dynmap).
package org.dynmap;

import org.dynmap.markers.MarkerAPI;

public interface DynmapAPI {
	MarkerAPI getMarkerAPI();
}
