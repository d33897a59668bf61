/*
 * Warnings sent when a /dynTr track subcommand does not fit the current tracking state kept by
 * DynTrackPathListener.
 */
package me.nordaro.dyntrack;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class DynTrackInfo {
	
	//Allready running and listening to setet points
	public static void isListening(CommandSender sender) {
		// Used when start or cont arrives while clicks are already being recorded.
		DynTrackTextOutputs.playerWarning(sender, "You are already tracking a Path at the moment!");
		DynTrackTextOutputs.playerWarning(sender, "Use " + ChatColor.BLUE + " /dynTr track stop" + ChatColor.WHITE + " or" + ChatColor.BLUE + " pause" + ChatColor.WHITE + " to stop or pause tracking!");
	}
	
	//Not yet started listening to points
	public static void haveNotStartedListening(CommandSender sender) {
		// Used when nothing has been recorded yet: there are no waypoints and nothing is
		// listening.
		DynTrackTextOutputs.playerWarning(sender, "You are not tracking a Path at the moment!");
		DynTrackTextOutputs.playerWarning(sender, "Use" + ChatColor.BLUE + " /dynTr track start" + ChatColor.WHITE + " to start tracking!");
	}
	
	//Stopped listening to points
		public static void isNotListeningButStarted(CommandSender sender) {
			// Used for a paused path that already has waypoints, for example start or stop after
			// pause.
			DynTrackTextOutputs.playerWarning(sender, "You are not tracking a Path at the moment!");
			DynTrackTextOutputs.playerWarning(sender, "Use" + ChatColor.BLUE + " /dynTr track cont" + ChatColor.WHITE + " to continue tracking!");
		}
}
