/*
 * Stores each path as its own YAML file in the plugin's data folder and keeps pathList.yml as the
 * list of saved path names. The constructor sets the shared plugin reference, and
 * createPathListCfg loads the list into the static pathListCfg; both must run before the static
 * loaders or addPathToPathList are used. savePathInFile writes a new file holding the name, world,
 * type, connect flag and waypoint lists, then registers the name. Each loader rereads the file by
 * name into the shared pathConfig and reads one key. Every file access goes through getPathFile,
 * which rejects names that resolve outside the data folder.
 */
package me.nordaro.dyntrack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class DynTrackPathManager
{
	static Plugin dynTrack;
	static YamlConfiguration pathConfig;
	static YamlConfiguration pathListCfg;
	
	DynTrackPathManager(Plugin dynTrack)
	{
		// Assigns a static field, so the most recently constructed manager sets the plugin for
		// every static method.
		this.dynTrack = dynTrack;
	}
	
	/**
	 * Builds data/<name>.yml and compares its canonical parent with that of pathList.yml; a name
	 * like "../x" or "sub/road" resolves to another directory and throws IllegalArgumentException,
	 * and so does a failure to canonicalise either path.
	 */
	private static File getPathFile(String pathName)
	{
		String base = dynTrack.getDataFolder().getPath() + File.separator;
		File pathFile = new File(base + pathName + ".yml");
		try
		{
			File expectedParent = new File(base + "pathList.yml").getCanonicalFile().getParentFile();
			File actualParent = pathFile.getCanonicalFile().getParentFile();
			if(expectedParent != null && expectedParent.equals(actualParent))
			{
				return pathFile;
			}
		}
		catch(IOException e)
		{
		}
		throw new IllegalArgumentException("Invalid path name: " + pathName);
	}
	
	public void savePathInFile(String pathName, String worldName, String pathType, double[] allxPos, double[] allzPos, boolean connect)
	{
		File pathFile;
		try
		{
			pathFile = getPathFile(pathName);
		}
		catch(IllegalArgumentException e)
		{
			// An invalid name is only logged, and nothing is written.
			DynTrackTextOutputs.serverWarning(e.getMessage());
			return;
		}

		// An existing path is never overwritten; saving again under the same name only logs a
		// warning.
		if(!pathFile.exists())
		{
			pathConfig = YamlConfiguration.loadConfiguration(pathFile);
			
			pathConfig.options().copyDefaults(true);
			pathConfig.options().header("This ConfigFile is used for DynTrack! Do not change anything!");
			
			pathConfig.set("pathName", pathName);
			pathConfig.set("world", worldName);
			pathConfig.set("pathType", pathType);
			pathConfig.set("connect", connect);
			
			List<Double> xPosList = new ArrayList<Double>();
			List<Double> zPosList = new ArrayList<Double>();
			
			xPosList.clear();
			zPosList.clear();
			
			// Walks the x array and reads z at the same index, so both arrays must have the same
			// length.
			for(int i = 0; i < allxPos.length; i++)
			{
				xPosList.add(allxPos[i]);
				zPosList.add(allzPos[i]);
			}

			// Waypoints are stored as two parallel lists under waypoints.x and waypoints.z, which
			// loadAllxPos and loadAllzPos read back.
			pathConfig.set("waypoints.x", xPosList);
			pathConfig.set("waypoints.z", zPosList);
			
			try 
			{
				pathConfig.save(pathFile);
				DynTrackTextOutputs.serverText("PathFile " + pathName + " successfully created!");
			}
			catch (IOException e) 
			{
				DynTrackTextOutputs.serverWarning("There was an ERROR, by save the PathFile!");
				e.printStackTrace();
			}
			
			// Registration runs after the save attempt, once the file has been written or its
			// failure logged.
			addPathToPathList(pathName);
		}
		else
		{
			DynTrackTextOutputs.serverWarning("This Path already exists!");
		}
	}

	/**
	 * Any failure, including an invalid name, is logged and yields null instead of an exception.
	 */
	public static List<Double> loadAllxPos(String pathName)
	{
		try
		{
			File pathFile = getPathFile(pathName);
			
			pathConfig = YamlConfiguration.loadConfiguration(pathFile);
			
			List<Double> xPos = pathConfig.getDoubleList("waypoints.x");
			
			if(xPos != null)
			{
				return xPos;
			}
			else
			{
				DynTrackTextOutputs.serverWarning("There was no Double in the ConfigFile at the location: " + pathFile);
				
				return null;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
			DynTrackTextOutputs.serverWarning("Could not get a String from ConfigFile!");
			
			return null;
		}
	}
	
	public static List<Double> loadAllzPos(String pathName)
	{
		try
		{
			File pathFile = getPathFile(pathName);
			
			pathConfig = YamlConfiguration.loadConfiguration(pathFile);
			
			List<Double> zPos = pathConfig.getDoubleList("waypoints.z");
			
			if(zPos != null)
			{
				return zPos;
			}
			else
			{
				DynTrackTextOutputs.serverWarning("There was no Double in the ConfigFile at the location: " + pathFile);
				
				return null;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
			DynTrackTextOutputs.serverWarning("Could not get a String from ConfigFile!");
			
			return null;
		}
	}
	
	public static String loadPathType(String pathName)
	{
		try
		{
			File pathFile = getPathFile(pathName);
			
			pathConfig = YamlConfiguration.loadConfiguration(pathFile);
			
			String pathType = pathConfig.getString("pathType");			
			
			// A missing key yields an empty string, the same result as any exception caught below.
			if(pathType == null)
			{
				DynTrackTextOutputs.serverWarning("There was no String in the ConfigFile at the location: " + pathFile);
				
				return "";
			}
			else
			{
				return pathConfig.getString("pathType");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			DynTrackTextOutputs.serverWarning("Could not get a String from ConfigFile!");
			
			return "";
		}
	}
	
	public static String loadPathWorld(String pathName)
	{
		try
		{
			File pathFile = getPathFile(pathName);
			
			pathConfig = YamlConfiguration.loadConfiguration(pathFile);
			
			String pathWorld = pathConfig.getString("world");			
			
			if(pathWorld == null)
			{
				DynTrackTextOutputs.serverWarning("There was no String in the ConfigFile at the location: " + pathFile);
				
				return "";
			}
			else
			{
				return pathConfig.getString("world");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			DynTrackTextOutputs.serverWarning("Could not get a String from ConfigFile!");
			
			return "";
		}
	}
	
	public static boolean loadConnect(String pathName)
	{
		try
		{
			File pathFile = getPathFile(pathName);
			
			pathConfig = YamlConfiguration.loadConfiguration(pathFile);
			
			// A missing key reads as false, the same result as a failure.
			return pathConfig.getBoolean("connect");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			DynTrackTextOutputs.serverWarning("Could not get a String from ConfigFile!");
			
			return false;
		}	
	}
	
	/**
	 * Relies on pathListCfg having been loaded by createPathListCfg. When the list file is absent,
	 * it is first saved with a header, and then the method calls itself so that, with the file now
	 * present, it takes the append branch.
	 */
	public static void addPathToPathList(String pathName)
	{
		String fileLocation = dynTrack.getDataFolder().getPath() + File.separator + "pathList.yml";
		File pathList = new File(fileLocation);
		
		if(!pathList.exists())
		{
			pathListCfg.options().copyDefaults(true);
			pathListCfg.options().header("This File is used for DynTrack! It lists all saved Paths! Do not change anything!");
				
			try 
			{
				pathListCfg.save(pathList);
			}
			catch (Exception e) 
			{
				DynTrackTextOutputs.serverWarning("Could not create the List with all the Paths!");
			}
			
			addPathToPathList(pathName);
		}
		else
		{
			// Appends the name even if it is already listed, then writes the whole list back.
			List<String> paths = pathListCfg.getStringList("paths");
			
			paths.add(pathName);
			
			pathListCfg.set("paths", paths);
			
			try 
			{
				pathListCfg.save(pathList);
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		try 
		{
			pathListCfg.save(pathList);
		}
		catch (Exception e) 
		{
			DynTrackTextOutputs.serverWarning("Could not save the List with all the Paths!");
		}
	}
	
	public static String[] loadAllPathNames()
	{
		// Reads the in-memory list rather than the file, so names added through addPathToPathList
		// in this session are included.
		List<String> pathNames = pathListCfg.getStringList("paths");
		
		// An empty or absent list returns null rather than an empty array.
		if(pathNames.size() <= 0)
		{
			DynTrackTextOutputs.serverText("No Paths created yet! - No Paths loaded!");
			
			return null;
		}
		else
		{
			String[] pathNamesA = new String[pathNames.size()];
			
			for(int i = 0; i < pathNames.size(); i++)
			{
				pathNamesA[i] = pathNames.get(i);
			}
			
			return pathNamesA;
		}
	}
	
	/**
	 * An invalid name counts as a missing path.
	 */
	public boolean checkPaths(String pathName)
	{
		File pathFile;
		try
		{
			pathFile = getPathFile(pathName);
		}
		catch(IllegalArgumentException e)
		{
			return false;
		}
		
		if(pathFile.exists() == true)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public void createPathListCfg()
	{
		String fileLocation = dynTrack.getDataFolder().getPath() + File.separator + "pathList.yml";
		File pathListFile = new File(fileLocation);
		
		// Loading an absent file gives an empty config, and saving it then creates the file, so
		// later addPathToPathList calls find the file present.
		pathListCfg = YamlConfiguration.loadConfiguration(pathListFile);
		
		if (!pathListFile.exists())
		{
			pathListCfg.options().copyDefaults(true);
			pathListCfg.options().header("This ConfigFile is used for DynTrack! Do not change anything!");
		}
		
		try 
		{
			pathListCfg.save(pathListFile);
			DynTrackTextOutputs.serverText("PathListFile successfully created!");
		}
		catch (IOException e) 
		{
			DynTrackTextOutputs.serverWarning("There was an ERROR, by save the PathFile!");
			e.printStackTrace();
		}
	}
}
