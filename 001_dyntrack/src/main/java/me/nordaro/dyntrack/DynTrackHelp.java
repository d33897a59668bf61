/*
 * Sends fixed, colour-formatted usage text to a command sender through DynTrackTextOutputs.
 * DynTrackCmds shows page 1 for /dynTr with no arguments or with an unrecognised first argument,
 * and page 2 for /dynTr 2. The track-argument helpers are used when /dynTr track gets the wrong
 * number or kind of arguments.
 */
package me.nordaro.dyntrack;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class DynTrackHelp {
	
	//Help for Command "/dynTr" - Page 1
	public static void helpForDynTrack1(CommandSender sender) {
		// The grey legend explains the notation used below: angle brackets mark required arguments
		// and square brackets mark optional ones.
		DynTrackTextOutputs.playerText(sender, " ----- This is the Help-Page 1 for DynTrack -----");			 
		DynTrackTextOutputs.playerText(sender, ChatColor.GRAY + "<Requid> [Optional]");
		// Empty strings act as blank spacer lines between command groups.
		DynTrackTextOutputs.playerText(sender, "");
		
		// Only the value 2 selects page 2 in DynTrackCmds; any other page argument shows this page
		// again.
		DynTrackTextOutputs.playerText(sender, ChatColor.GOLD + "/dynTr [PageNumber]" + ChatColor.WHITE + " --> Shows the Help for DynTrack at Help-Page [PageNumber]");
		DynTrackTextOutputs.playerText(sender, "");
		
		// start also accepts an optional [Type] argument, as the wrong-argument hint lists.
		DynTrackTextOutputs.playerText(sender, ChatColor.GOLD + "/dynTr track start <PathName>" + ChatColor.WHITE + " --> Starts tracking a Path called <PathName>");
		DynTrackTextOutputs.playerText(sender, ChatColor.GOLD + "/dynTr track stop" + ChatColor.WHITE + " --> Stops tracking the Path");
		DynTrackTextOutputs.playerText(sender, ChatColor.GOLD + "/dynTr track pause|cont" + ChatColor.WHITE + " --> Pauses|Continues tracking the Path");
		DynTrackTextOutputs.playerText(sender, ChatColor.GOLD + "/dynTr track del path <PathName>" + ChatColor.WHITE + " --> Deletes the Path <PathName> and all includes Waypoints");
		DynTrackTextOutputs.playerText(sender, "");
		
		DynTrackTextOutputs.playerText(sender, ChatColor.GOLD + "/dynTr wp add <WaypointName>" + ChatColor.WHITE + " --> Sets a Waypoint (called <WaypointName>) for the Path a you currend location");
		DynTrackTextOutputs.playerText(sender, ChatColor.GOLD + "/dynTr wp del <WaypointName>" + ChatColor.WHITE + " --> Deletes the Waypoint <WaypointName>");
		DynTrackTextOutputs.playerText(sender, "");
		
		DynTrackTextOutputs.playerText(sender, " -This is the end of the Help-Page 1 for DynTrack-");		
	}
	
	//Help for Command "/dynTr 2" - Page 2
	public static void helpForDynTrack2(CommandSender sender) {
		DynTrackTextOutputs.playerText(sender, " ----- This is the Help-Page 2 for DynTrack -----");			 
		DynTrackTextOutputs.playerText(sender, ChatColor.GRAY + "<Requid> [Optional]");
		DynTrackTextOutputs.playerText(sender, "");

		DynTrackTextOutputs.playerText(sender, ChatColor.GOLD + "/dynTr set Type <PathName> <Type>" + ChatColor.WHITE + " --> Sets the Type of the Path <PathName> to <Type>");	
		DynTrackTextOutputs.playerText(sender, ChatColor.GOLD + "/dynTr set Color <PathName> <Y|O|R|V|B|C|G>" + ChatColor.WHITE + " --> Sets the Color of the Path <PathName> to <Yellow|Orange|Red|Violett|Blue|Cyan|Green>");
		
		DynTrackTextOutputs.playerText(sender, ChatColor.GOLD + "/dynTr info [PathName | Type]" + ChatColor.WHITE + " --> Show infos about DynTrack, [or a Path | Type]");
		DynTrackTextOutputs.playerText(sender, "");
		
		DynTrackTextOutputs.playerText(sender, " -This is the end of the Help-Page 2 for DynTrack-");	
	}
	
	//Not enough arguments
	public void dynTrTrackMissArg(CommandSender sender) {
		// Unlike the other helpers here, this is an instance method, so it needs a DynTrackHelp
		// object; it prints its warning and then the shared usage hint.
		DynTrackTextOutputs.playerWarning(sender, "You have to type another Argument!");
		dynTrTrackWrongArg(sender);
	}
			
	//To many arguments
	public static void dynTrTrackManyArg(CommandSender sender) {			
		// DynTrackCmds calls this whenever /dynTr track has any argument count other than 2 to 4,
		// including a bare /dynTr track, so the message also appears when there are too few.
		DynTrackTextOutputs.playerWarning(sender, "You used to many Arguments!");
		dynTrTrackWrongArg(sender);	
	}
			
	//Wrong argument
	public static void dynTrTrackWrongArg(CommandSender sender) {		
		// Lists the four subcommands that trackCmds accepts; any other second argument ends up
		// here.
		DynTrackTextOutputs.playerWarning(sender, "Use" + ChatColor.WHITE + " /dynTr track" 
				+ ChatColor.BLUE + " start <PathName> [Type]" + ChatColor.RED + " or" 
				+ ChatColor.BLUE + " stop" + ChatColor.RED + " or" 				
				+ ChatColor.BLUE + " pause" + ChatColor.RED + " or" 
				+ ChatColor.BLUE + " cont" + ChatColor.RED + "!");
	}
}
