/*
 * Holds one drawn path's settings and its waypoint coordinates as parallel x and z arrays, plus an
 * identifier built from its name and world.
 */
package me.nordaro.dyntrack;

import org.bukkit.Server;
import org.bukkit.World;

public class DynTrackPath
{
	String pathName;
	String pathType;
	String pathColor;
	double pathOpacity;
	int pathWeight;
	String pathLabel;
	World pathWorldLocation;
	Server pathServerLocation;
	double[] allxPos;
	double[] allzPos;
	String pathID;
	
	DynTrackPath(String pathName, String pathType, String pathColor, double pathOpacity, int pathWeight, String pathLabel, World pathWorldLocation, Server pathServerLocation, double[] allxPos, double[] allzPos)
	{
		this.pathName = pathName;
		this.pathType = pathType;
		this.pathColor = pathColor;
		this.pathOpacity = pathOpacity;
		this.pathWeight = pathWeight;
		this.pathLabel = pathLabel;
		this.pathWorldLocation = pathWorldLocation;
		this.pathServerLocation = pathServerLocation;
		this.allxPos = allxPos;
		this.allzPos = allzPos;

		// The identifier joins the name, an underscore and the world object's string form, so one
		// path name used in two worlds gets two identifiers whenever those string forms differ.
		this.pathID = pathName + "_" + pathWorldLocation;
	}
}
