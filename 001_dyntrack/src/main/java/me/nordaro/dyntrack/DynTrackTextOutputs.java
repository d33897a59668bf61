/*
 * Formats plugin messages. Player messages get a coloured [DynTrack] tag and a white body. Console
 * messages go to the logger named "Minecraft" with a plain text prefix.
 */
package me.nordaro.dyntrack;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class DynTrackTextOutputs 
{
	static Logger log = Logger.getLogger("Minecraft");
	
	public static void playerText(CommandSender sender, String msg)
	{
		sender.sendMessage(ChatColor.DARK_GREEN + "[DynTrack] " + ChatColor.WHITE + msg);
	}
	
	public static void playerWarning(CommandSender sender, String msg)
	{
		sender.sendMessage(ChatColor.DARK_GREEN + "[DynTrack-" + ChatColor.DARK_RED + "WARNING" + ChatColor.DARK_GREEN + "] " + ChatColor.WHITE + msg);
	}
	
	public static void playerInfo(CommandSender sender, String msg)
	{
		sender.sendMessage(ChatColor.DARK_GREEN + "[DynTrack-" + ChatColor.GRAY + "Info" + ChatColor.DARK_GREEN + "] " + ChatColor.WHITE + msg);
	}
	
	public static void serverText(String msg)
	{
		log.info("[DynTrack] " + msg);
	}
	
	public static void serverWarning(String msg)
	{
		// Logged at info level; only the prefix marks the message as a warning.
		log.info("[DynTrack - WARNING!] " + msg);
	}
}
