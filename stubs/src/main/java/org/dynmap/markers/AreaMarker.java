// Stand-in for dynmap's AreaMarker (stubs/, as no registry serves dynmap): an outline on the map.
package org.dynmap.markers;

import java.util.Arrays;

public class AreaMarker {
	private final String id;
	private String label;
	private final String world;
	private double[] x;
	private double[] z;
	private String lineStyle = "";
	private String fillStyle = "";
	private String description = "";

	AreaMarker(String id, String label, String world, double[] x, double[] z) {
		this.id = id;
		this.label = label;
		this.world = world;
		setCornerLocations(x, z);
	}

	public void setCornerLocations(double[] x, double[] z) {
		this.x = x.clone();
		this.z = z.clone();
	}

	/**
	 * Only records the style as text for the listing; in dynmap it sets how the outline is drawn.
	 */
	public void setLineStyle(int weight, double opacity, int color) {
		lineStyle = String.format("weight %d, opacity %s, colour #%06X", weight, opacity, color);
	}

	public void setFillStyle(double opacity, int color) {
		fillStyle = String.format("opacity %s, colour #%06X", opacity, color);
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return "  area " + id + " label=" + label + " world=" + world + "\n"
				+ "    x=" + Arrays.toString(x) + "\n"
				+ "    z=" + Arrays.toString(z) + "\n"
				+ "    line: " + lineStyle + "; fill: " + fillStyle + "\n"
				+ "    description=" + description + "\n";
	}
}
