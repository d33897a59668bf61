// Stand-in for dynmap's MarkerSet (stubs/, as no registry serves dynmap): a layer and its area markers by id.
package org.dynmap.markers;

import java.util.LinkedHashMap;
import java.util.Map;

public class MarkerSet {
	private final String id;
	private String label;
	private int minZoom;
	private int layerPriority;
	private final Map<String, AreaMarker> areaMarkers = new LinkedHashMap<String, AreaMarker>();

	MarkerSet(String id, String label) {
		this.id = id;
		this.label = label;
	}

	public void setMarkerSetLabel(String label) {
		this.label = label;
	}

	public void setMinZoom(int minZoom) {
		this.minZoom = minZoom;
	}

	public void setLayerPriority(int layerPriority) {
		this.layerPriority = layerPriority;
	}

	//null where the id is taken
	public AreaMarker createAreaMarker(String id, String label, boolean markup, String world, double[] x, double[] z, boolean persistent) {
		if (areaMarkers.containsKey(id)) {
			return null;
		}
		// Ignores markup and persistent; in dynmap, persistent markers are kept across restarts
		// and markup marks the label as HTML.
		AreaMarker areaMarker = new AreaMarker(id, label, world, x, z);
		areaMarkers.put(id, areaMarker);
		return areaMarker;
	}

	public String toString() {
		StringBuilder text = new StringBuilder("markerset " + id + " label=" + label + " minzoom=" + minZoom + " priority=" + layerPriority + "\n");
		for (AreaMarker areaMarker : areaMarkers.values()) {
			text.append(areaMarker);
		}
		return text.toString();
	}
}
