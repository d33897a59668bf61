/*
 * Records waypoints from block clicks into static state shared by the whole plugin. While
 * listening is switched on, each click on a block is cancelled and the block's centre is appended
 * to the x and z lists. Other code turns listening on and off and resets the waypoint counter to
 * zero to start a new path. It then reads the lists back as arrays, along with the world and
 * server of the last click.
 */
package me.nordaro.dyntrack;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class DynTrackPathListener implements Listener 
{
	static boolean isListening = false;
	static int wayPointNr = 0;
	static List<Double> allxPos = new ArrayList<Double>();
	static List<Double> allzPos = new ArrayList<Double>();
	static World world;
	static Server server;
	
	@EventHandler
	public void logPath(PlayerInteractEvent event)
	{
		// Clicks that hit no block, such as clicks into the air, record nothing.
		if(event.getClickedBlock() == null)
		{
		}
		else
		{
			if(isListening)
			{
				// Cancelling keeps the click from also acting on the block while a path is being
				// traced.
				event.setCancelled(true);
				server = event.getPlayer().getServer();
				world = event.getClickedBlock().getWorld();
				//A new path begins with its first waypoint
				if(wayPointNr == 0)
				{
					allxPos.clear();
					allzPos.clear();
				}
				// Adding 0.5 places the point at the block's centre, so block x 10 is stored as
				// 10.5.
				allxPos.add(event.getClickedBlock().getLocation().getBlockX() + 0.5);
				allzPos.add(event.getClickedBlock().getLocation().getBlockZ() + 0.5);
				wayPointNr++;
				DynTrackTextOutputs.playerText(event.getPlayer(), "WayPoint #" + wayPointNr + " at: " + event.getClickedBlock().getLocation().getBlockX() + " | " + event.getClickedBlock().getLocation().getBlockZ() + ChatColor.GRAY + " [xPos|zPos]");
			}
		}
	}
	
	public static double[] getAllxPos()
	{
		// Copies into a fresh array; logPath appends to both lists once per click, so the x and z
		// arrays come out the same length.
		double[] xPos = new double[allxPos.size()];
		
		for(int i = 0; i < allxPos.size(); i++)
		{
			xPos[i] = allxPos.get(i);
		}
		
		return xPos;
	}
	
	public static double[] getAllzPos()
	{
		double[] zPos = new double[allzPos.size()];
		
		for(int i = 0; i < allzPos.size(); i++)
		{
			zPos[i] = allzPos.get(i);
		}
		
		return zPos;
	}

	public static Server getServer()
	{
		return server;
	}
	
	/**
	 * Needs at least one recorded click, because the world field is unset before the first one.
	 */
	public static String getWorldName()
	{
		return getWorld().getName();
	}

	@SuppressWarnings("static-access")
	public static World getWorld()
	{
		return world;
	}

	public static void setIsListening(boolean input)
	{
		isListening = input;
	}
	
	public static boolean getIsListening()
	{
		return isListening;
	}
	
	public static void setWayPointNr(int input)
	{
		wayPointNr = input;
	}
	
	public static int getWayPointNr()
	{
		return wayPointNr;
	}
}
