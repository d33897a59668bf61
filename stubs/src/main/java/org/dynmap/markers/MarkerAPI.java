// Stand-in for dynmap's MarkerAPI (stubs/, as no registry serves dynmap): the marker sets by id.
package org.dynmap.markers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MarkerAPI {
	private final Map<String, MarkerSet> markerSets = new LinkedHashMap<String, MarkerSet>();

	public MarkerSet getMarkerSet(String id) {
		return markerSets.get(id);
	}

	//null where the id is taken
	public MarkerSet createMarkerSet(String id, String label, Set<?> iconLimit, boolean persistent) {
		if (markerSets.containsKey(id)) {
			return null;
		}
		MarkerSet markerSet = new MarkerSet(id, label);
		markerSets.put(id, markerSet);
		return markerSet;
	}

	//Every marker set with its markers, as the console's "markers" lists them
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (MarkerSet markerSet : markerSets.values()) {
			text.append(markerSet);
		}
		return text.length() == 0 ? "No marker sets\n" : text.toString();
	}
}
