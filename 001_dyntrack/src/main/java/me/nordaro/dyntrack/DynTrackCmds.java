package me.nordaro.dyntrack;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /dynTr. Tracking state lives in static fields of DynTrackPathListener, so only one path
 * can be tracked at a time on the whole server.
 */
public class DynTrackCmds implements CommandExecutor {
	
	//Standard Type
	String pathName = "exsample";
	String pathType = "defaultStyle";
	
	//Intern
	private DynTrack dynTrack;
	
	//Constructor
	public DynTrackCmds(DynTrack plugin) {
        this.dynTrack = plugin;
    }	
	
	//Commands we can handle
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		//Command not known per now
		boolean knownCmd = false;
		
		//Get player
		Player player = null;
		if (sender instanceof Player) {
			player = (Player) sender;
		}
		
		//Filter all Commands that can be handled
		
		if (cmd.getName().equalsIgnoreCase("dynTr")) {															
					if (player != null) {					
						if(args.length != 0){ 												//Are there arguments?		
							if(args[0].equalsIgnoreCase("track")) {								//Track arguments
								// args.length includes "track" itself: "/dynTr track start Road1
								// rail" has 4 arguments. "/dynTr track" alone falls to the default
								// branch.
								switch(args.length) {
									case 2:															//If there are 2 arguments
										trackCmds(sender, args[1], null, null);
										break;
									case 3:															//If there are 3 arguments
										trackCmds(sender, args[1], args[2], null);
										break;
									case 4:															//If there are 4 arguments
										trackCmds(sender, args[1], args[2], args[3]);
										break;
									default:														//There are to many / not enough arguments
										DynTrackHelp.dynTrTrackManyArg(sender);
										break;
								}
							}else if(args[0].equalsIgnoreCase("wp")) {							//Waypoint arguments
								DynTrackWaypointManager.notImpl(sender);
							}else if(args[0].equalsIgnoreCase("info")){							//Infos about DynTrack
								DynTrackInfos.showInfos(sender, args.length > 1 ? args[1] : null);
							}else if(args[0].equalsIgnoreCase("2")){			//Help about DynTrack / DynMap / Commands - Page 2
								DynTrackHelp.helpForDynTrack2(sender);	
							}else {				//Help about DynTrack / DynMap / Commands - Page 1
								DynTrackHelp.helpForDynTrack1(sender);
							}
						}else {					//Help about DynTrack / DynMap / Commands - Page 1
							DynTrackHelp.helpForDynTrack1(sender);
						}									
					}else {							//No player sent command - we don't know who will recive the help massage
						sender.sendMessage("This command can be used by an online Player only!");
						DynTrackTextOutputs.serverWarning("Something tried to used the command '/dynTr', but that was not a player!");
					}
					// True is returned for every /dynTr call, including the console case, so
					// Bukkit never prints its own usage text.
					knownCmd = true;
		}
	return knownCmd;
	}
	
	//Do the "/dynTr track"-things!
	public void trackCmds(CommandSender sender, String args1, String args2, String args3) {
		if(args1.equalsIgnoreCase("start")) {
			if(args2 != null) {
				// Start is allowed only when not listening and the waypoint count is 0, so a
				// paused path blocks a new start.
				if(DynTrackPathListener.getIsListening() == false && DynTrackPathListener.getWayPointNr() == 0) {
					
					DynTrackTextOutputs.serverText(dynTrack.pathManager.checkPaths(args2) + "");
					// The path is started only when checkPaths returns false. Otherwise the name
					// is rejected.
					if(dynTrack.pathManager.checkPaths(args2) == false) {
						pathName = args2;
						
						if(args3 != null) {
							pathType = args3;
						} else {
							// The type is reset here, because the field would otherwise keep the
							// previous path's type.
							pathType = "defaultStyle";
						}
						
						DynTrackTextOutputs.playerInfo(sender, "The Pathtype was set to " + ChatColor.GOLD + pathType + ChatColor.WHITE + "!");
						DynTrackTextOutputs.playerText(sender, ChatColor.LIGHT_PURPLE + "Path: " + pathName + ChatColor.WHITE + " Click a Block, to set a Waypoint!");
						
						DynTrackPathListener.setIsListening(true);
						DynTrackPathListener.setWayPointNr(0);
					}else {
						DynTrackTextOutputs.playerWarning(sender, "This Path already exsits! Please choose another one!" + pathName);
					}
				}else if(DynTrackPathListener.getIsListening() == true) {					//If already tracking a path
					DynTrackInfo.isListening(sender);
				}else {																		//If already started tracking a path
					DynTrackInfo.isNotListeningButStarted(sender);			
				}
			}else {
				DynTrackTextOutputs.playerInfo(sender, "You have to type a Name for the Path!");
				DynTrackHelp.dynTrTrackWrongArg(sender);
			}
		}else if(args1.equalsIgnoreCase("stop")) {
			if(DynTrackPathListener.getIsListening() == true) {
				// A path with no waypoints is dropped and the state is reset without saving.
				if(DynTrackPathListener.getWayPointNr() == 0) {
					DynTrackTextOutputs.playerInfo(sender, "The Path has no Waypoints! - Nothing saved.");
					DynTrackPathListener.setIsListening(false);
					DynTrackPathListener.setWayPointNr(0);
					return;
				}
				//If it is already listening
				DynTrackPathListener.setIsListening(false);
				DynTrackPathListener.setWayPointNr(0);
				double allxPos[] = DynTrackPathListener.getAllxPos();
				double allzPos[] = DynTrackPathListener.getAllzPos();
				boolean connect = false;
				// Only "/dynTr track stop connect" closes the path; any other second word leaves
				// it open.
				if(args2 != null) {
					if(args2.equalsIgnoreCase("connect")) {
						connect = true;
					}
				}				
				dynTrack.pathManager.savePathInFile(pathName, DynTrackPathListener.getWorldName(), pathType, allxPos, allzPos, connect);
				// All paths are redrawn so the newly saved one shows on the map.
				dynTrack.updatePaths();
				DynTrackTextOutputs.playerText(sender, "You finished your Path!");
			}else if(DynTrackPathListener.getWayPointNr() > 0) {				//If it has started listening
				DynTrackInfo.isNotListeningButStarted(sender);
			}else if(DynTrackPathListener.getWayPointNr() <= 0) {				//If it has not started listening
				DynTrackInfo.haveNotStartedListening(sender);
			}
		}else if(args1.equalsIgnoreCase("pause")) {
			if(DynTrackPathListener.getIsListening() == true) {
				//If it is already listening
				DynTrackTextOutputs.playerInfo(sender, "You can now use" + ChatColor.BLUE + " /dynTr track cont" + ChatColor.WHITE + " to continue your Path!");
				// Pausing keeps the waypoint count, which is what lets cont resume and start
				// refuse.
				DynTrackPathListener.setIsListening(false);
			}else {							//If it has stoped listening
				DynTrackInfo.haveNotStartedListening(sender);
			}
		}else if(args1.equalsIgnoreCase("cont")) {
			// Cont needs a paused path with at least one waypoint.
			if(DynTrackPathListener.getIsListening() == false && DynTrackPathListener.getWayPointNr() > 0) {
				DynTrackTextOutputs.playerText(sender, "Click a Block, to set the next Waypoint!");
				DynTrackPathListener.setIsListening(true);
			}else if(DynTrackPathListener.getWayPointNr() > 0) {						//If it is already listening
				DynTrackInfo.isListening(sender);
			}else if(DynTrackPathListener.getWayPointNr() <= 0){						//If it has not started listening
				DynTrackInfo.haveNotStartedListening(sender);
			}
		}else {
			DynTrackHelp.dynTrTrackWrongArg(sender);
		}
	}	
}
