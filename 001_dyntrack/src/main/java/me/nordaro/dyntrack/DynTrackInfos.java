/*
 * Prints the /dynTr info screen from static counters and a version value. A path or type name
 * argument only gets a not-yet-implemented warning.
 */
package me.nordaro.dyntrack;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class DynTrackInfos {

	//Version
	static double version;
	
	//number of paths
	static int numOfPaths;
	
	//Number of path-types
	static int numOfTypes;
	
	public static void showInfos(CommandSender sender, String arg) {
		// arg is null when /dynTr info has no second word; DynTrackCmds ignores any words after
		// it.
		if(arg == null) {
			DynTrackTextOutputs.playerInfo(sender, "-- Infos about DynTrack --");
			DynTrackTextOutputs.playerInfo(sender, "");
			DynTrackTextOutputs.playerInfo(sender, "DynTrack by ExampleAuthor (minecraft.example)");
			// version, numOfPaths and numOfTypes are static and show whatever was last assigned to
			// them, which is 0 by default.
			DynTrackTextOutputs.playerInfo(sender, "DynTrack is running in Version: " + version);
			DynTrackTextOutputs.playerInfo(sender, "Paths: " + numOfPaths + "Types: " + numOfTypes);
			DynTrackTextOutputs.playerInfo(sender, "");
			DynTrackTextOutputs.playerInfo(sender, ChatColor.GOLD + "Please report all Bug and issues to ExampleAuthor! - Thank you!");
			DynTrackTextOutputs.playerInfo(sender, "");
			DynTrackTextOutputs.playerInfo(sender, "-- Infos about DynTrack - END --");
		}else {
			DynTrackTextOutputs.playerWarning(sender, "This Feature is not implemented yet!");
		}
	}
}
