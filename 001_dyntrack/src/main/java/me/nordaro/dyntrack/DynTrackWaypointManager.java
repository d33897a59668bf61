/*
 * Replies to the sender with a warning that the requested feature is unavailable.
 */
package me.nordaro.dyntrack;

import org.bukkit.command.CommandSender;

public class DynTrackWaypointManager
{
	public static void notImpl(CommandSender sender)
	{
		DynTrackTextOutputs.playerWarning(sender, "This Feature is not implemeted yet - Sorry!");
	}
}
