package me.nordaro.dyntrack;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /dynTr. Recording state is read through static DynTrackPathListener calls, and the name
 * and type live on this executor, so all players share one recording.
 */
public class DynTrackCmds implements CommandExecutor {

	// All command definitions go down here

	String pathName = "exsample";
	/**
	 * Values from the last "track start", saved by "track stop".
	 */
	String pathType = "defaultType";

	// the plugin instance
	private DynTrack dynTrack;

	public DynTrackCmds(DynTrack dynTrack) {

		this.dynTrack = dynTrack;
	}

	// DETERMINATION of command labels
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		boolean knownCmd = false;
		Player player = null;
		if (sender instanceof Player) {
			player = (Player) sender;
		}
		// dynTr
		if (cmd.getName().equalsIgnoreCase("dynTr")) {

			// Waypoints come from block clicks, so the console is refused.
			if (player != null) {

				// command /dynTr without arguments
				if (args.length == 0) {

					DynTrackHelp.helpForDynTrack1(sender);
				}
				// command [...] is found
				else {

					// TRACK
					if (args[0].equalsIgnoreCase("track")) {

						// "track" alone falls to the default branch.
						switch (args.length) {
							case 2:
								trackCmds(sender, args[1], null, null);
								break;
							case 3:
								trackCmds(sender, args[1], args[2], null);
								break;
							case 4:
								trackCmds(sender, args[1], args[2], args[3]);
								break;
							default:
								DynTrackHelp.dynTrTrackManyArg(sender);
						}
					}
					// WAYPOINT
					else if (args[0].equalsIgnoreCase("wp")) {

						DynTrackWaypointManager.notImpl(sender);
					}
					// INFO
					else if (args[0].equalsIgnoreCase("info")) {

						if (args.length > 1) {
							DynTrackInfos.showInfos(sender, args[1]);
						} else {
							DynTrackInfos.showInfos(sender, null);
						}
					}
					// HELP 2
					else if (args[0].equalsIgnoreCase("2")) {

						DynTrackHelp.helpForDynTrack2(sender);
					}
					// HELP 1
					else {

						DynTrackHelp.helpForDynTrack1(sender);
					}
				}
			} else {
				sender.sendMessage("This command can be used by an online Player only!");
				DynTrackTextOutputs
						.serverWarning("Something tried to used the command '/dynTr', but that was not a player!");
			}

			// True even for the console, so Bukkit does not print the usage line.
			knownCmd = true;
		}
		return knownCmd;
	}

	/**
	 * Track command parsing!
	 * @param sender
	 * @param args1 the track sub-command
	 * @param args2 the path name for "start", or "connect" for "stop"
	 * @param args3 the path type for "start"
	 */
	public void trackCmds(CommandSender sender, String args1, String args2, String args3) {

		// if args == START
		if (args1.equalsIgnoreCase("start")) {

			// A new path needs a name and no recording in progress, neither listening nor paused.
			if (args2 != null) {

				// START PATHING POINT SEQUENCE
				if (!DynTrackPathListener.getIsListening() && DynTrackPathListener.getWayPointNr() == 0) {

					// CHECK IF A PATH WITH THAT NAME EXSISTS
					if (!dynTrack.pathManager.checkPaths(args2)) {

						pathName = args2;
						if (args3 == null) {
							// A missing type defaults to defaultType.
							args3 = "defaultType";
						}
						pathType = args3;
						DynTrackTextOutputs.playerInfo(sender, "The Pathtype was set to " + ChatColor.GOLD
								+ pathType + ChatColor.WHITE + "!");
						DynTrackTextOutputs.playerText(sender, ChatColor.LIGHT_PURPLE + "Path: " + pathName
								+ ChatColor.WHITE + " Click a Block, to set a Waypoint!");
						DynTrackPathListener.setIsListening(true);
						DynTrackPathListener.setWayPointNr(0);
					}
					// if name exsists
					else {

						DynTrackTextOutputs.playerWarning(sender,
								"This Path already exsits! Please choose another one!");
					}
				}
				// If DynTrack is already listening
				else if (DynTrackPathListener.getIsListening()) {

					DynTrackInfo.isListening(sender);
				}
				// if a path was started but is paused
				else {

					// Not listening but waypoints exist: the path is paused.
					DynTrackInfo.isNotListeningButStarted(sender);
				}
			}
			// If no name for tracking was inserted
			else {
				DynTrackTextOutputs.playerInfo(sender, "You have to type a Name for the Path!");
				DynTrackHelp.dynTrTrackWrongArg(sender);
			}
		}
		// if args == STOP
		else if (args1.equalsIgnoreCase("stop")) {

			// if DynTrack is still listening
			if (DynTrackPathListener.getIsListening()) {

				// if no waypoints were set
				if (DynTrackPathListener.getWayPointNr() == 0) {

					// With zero waypoints nothing is saved and the state is reset.
					DynTrackTextOutputs.playerInfo(sender, "The Path has no Waypoints! - Nothing saved.");
					DynTrackPathListener.setIsListening(false);
					DynTrackPathListener.setWayPointNr(0);
					return;
				}
				// normal sequence of saving, if waypoints were set!
				else {

					DynTrackPathListener.setIsListening(false);
					DynTrackPathListener.setWayPointNr(0);
					double[] allxPos = DynTrackPathListener.getAllxPos();
					double[] allzPos = DynTrackPathListener.getAllzPos();
					boolean connect = false;
					// Only a literal "connect", in any case, closes the path; any other word saves
					// it open.
					if ((args2 != null) && args2.equalsIgnoreCase("connect")) {

						connect = true;
					}
					dynTrack.pathManager.savePathInFile(pathName, DynTrackPathListener.getWorldName(), pathType,
							allxPos, allzPos, connect);
					// Redraw at once so the new path shows without a restart.
					dynTrack.updatePaths();
					DynTrackTextOutputs.playerText(sender, "You finished your Path!");
				}
			}
			// if DynTrack was NOT listening, but waypoints were set
			else if (DynTrackPathListener.getWayPointNr() > 0) {

				// Stop works only while listening; a paused path must be continued first.
				DynTrackInfo.isNotListeningButStarted(sender);
			}
			// if DynTrack was not precedently started to listen
			else if (DynTrackPathListener.getWayPointNr() <= 0) {

				DynTrackInfo.haveNotStartedListening(sender);
			}
		}
		// if args == PAUSE
		else if (args1.equalsIgnoreCase("pause")) {

			// if DynTrack is still listening
			if (DynTrackPathListener.getIsListening()) {

				DynTrackTextOutputs.playerInfo(
						sender,
						"You can now use" + ChatColor.BLUE + " /dynTr track cont" + ChatColor.WHITE
								+ " to continue your Path!");
				// The waypoint count is kept, so "cont" can resume the same path.
				DynTrackPathListener.setIsListening(false);
			}
			// if DynTrack wasn't listening
			else {

				DynTrackInfo.haveNotStartedListening(sender);
			}
		}
		// if args == CONT
		else if (args1.equalsIgnoreCase("cont")) {

			// if DynTrack is not listening further, but is precedently started
			if (!DynTrackPathListener.getIsListening() && DynTrackPathListener.getWayPointNr() > 0) {

				DynTrackTextOutputs.playerText(sender, "Click a Block, to set the next Waypoint!");
				DynTrackPathListener.setIsListening(true);
			}
			// if DynTrack is still listening
			else if (DynTrackPathListener.getWayPointNr() > 0) {

				DynTrackInfo.isListening(sender);
			}
			// if DynTrack was not precedently started to listen
			else if (DynTrackPathListener.getWayPointNr() <= 0) {

				// Also reached while listening with zero waypoints, because the first test needs
				// listening to be off.
				DynTrackInfo.haveNotStartedListening(sender);
			}
		}
		// if args is nonsense
		else {
			DynTrackHelp.dynTrTrackWrongArg(sender);
		}
	}
}
