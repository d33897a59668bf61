/*
 * Runs the DynTrack plug-in end to end: each test starts a separate Java process running the
 * server jar built under stubs together with target/DynTrack.jar. It feeds that process console
 * lines on standard input, then checks the printed text and the YAML files left in the plug-in's
 * data folder. JUnit gives each test a fresh temporary directory, so files from one session carry
 * over only into later sessions of the same test, and the reload tests rely on that. Both jar
 * paths are resolved against the working directory, so both jars must be built before these tests
 * run.
 */
package me.nordaro.dyntrack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//Each session runs the stand-in server with the built plug-in jar in a folder of its own, as the README starts it
class DynTrackTest {

	@TempDir
	Path dir;

	//Types the console lines and gives back all that the server printed
	private String session(boolean dynmap, String... lines) throws Exception {
		// Uses the java launcher of the JVM running the tests, so the server runs on the same
		// Java.
		List<String> command = new ArrayList<String>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-jar",
				new File("../stubs/target/standin-server.jar").getAbsolutePath()));
		if (!dynmap) {
			command.add("--without-dynmap");
		}
		command.add(new File("target/DynTrack.jar").getAbsolutePath());
		// The temporary directory is the server's working directory, so plugins/DynTrack is
		// created there; merged stderr puts printed stack traces into the returned text.
		Process server = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
		// Closing the writer ends standard input, so the server's read loop ends and it disables
		// its plug-ins without needing a "stop" line.
		try (Writer input = new OutputStreamWriter(server.getOutputStream())) {
			input.write(String.join("\n", lines) + "\n");
		}
		// readAllBytes returns only once the process closes its output, so the wait that follows
		// mostly checks the exit; the exit code is never checked.
		String output = new String(server.getInputStream().readAllBytes());
		assertTrue(server.waitFor(30, TimeUnit.SECONDS));
		return output;
	}

	private String session(String... lines) throws Exception {
		return session(true, lines);
	}

	//A file in the plug-in's data folder
	private Path saved(String name) {
		// Matches the server's plugins/<name> data folder for a plug-in named DynTrack.
		return dir.resolve("plugins/DynTrack/" + name);
	}

	/**
	 * Starts path "Road" of type "Street" and clicks three blocks at x|z 10|20, 30|20 and 30|45;
	 * the height is ignored.
	 */
	private static final String[] ROAD = { "/dynTr track start Road Street", "click 10 64 20", "click 30 64 20", "click 30 64 45" };

	/**
	 * Builds a new array, so ROAD itself is never changed.
	 */
	private static String[] with(String[] lines, String... more) {
		return Stream.concat(Stream.of(lines), Stream.of(more)).toArray(String[]::new);
	}

	@Test
	void startCreatesItsFilesAndMarkerSetAndDrawsSavedPathsAgain() throws Exception {
		String first = session(with(ROAD, "/dynTr track stop", "markers"));
		assertTrue(Files.exists(saved("config.yml")));
		assertTrue(Files.exists(saved("pathList.yml")));
		assertTrue(first.contains("markerset DynTrack.markerset label=DynTrack "));

		String second = session("markers");
		// The second session reuses the same folder, so the plug-in reloads Road.yml and draws it
		// again.
		assertTrue(second.contains("Now loading...   Road"));
		assertTrue(second.contains("area world_Road "));
		assertTrue(second.contains("x=[10.5, 30.5, 30.5, 30.5, 30.5]"));
	}

	@Test
	void markerSetTakesTheLayerSettingsOfTheConfigFileThatThePluginCreates() throws Exception {
		// The default config gives the layer priority 0; the edit below relies on the default file
		// containing the literal text "name: DynTrack".
		assertTrue(session("markers").contains(" priority=0\n"));
		Path config = saved("config.yml");
		Files.writeString(config, Files.readString(config).replace("name: DynTrack", "name: Paths"));
		assertTrue(session("markers").contains("markerset DynTrack.markerset label=Paths "));
	}

	@Test
	void withoutDynmapItDisablesItself() throws Exception {
		// The server starts without dynmap, and the plug-in's command then answers "Unknown
		// command" because the server dispatches only to enabled plug-ins.
		String output = session(false, "/dynTr");
		assertTrue(output.contains("DynTrack could not find Dynmap!"));
		assertTrue(output.contains("[Steve] Unknown command"));
	}

	@Test
	void helpPages() throws Exception {
		String output = session("/dynTr", "/dynTr 2");
		assertTrue(output.contains("[Steve] [DynTrack]  ----- This is the Help-Page 1 for DynTrack -----"));
		assertTrue(output.contains("[Steve] [DynTrack]  ----- This is the Help-Page 2 for DynTrack -----"));
	}

	@Test
	void trackedPathIsSavedAndDrawnOutAndBack() throws Exception {
		String output = session(with(ROAD, "/dynTr track stop", "markers"));
		assertTrue(output.contains("[Steve] [DynTrack] WayPoint #3 at: 30 | 45 [xPos|zPos]"));
		assertTrue(output.contains("You finished your Path!"));

		// Saved waypoints are block coordinates plus 0.5, for example 10 becomes 10.5.
		assertEquals(List.of("Road"), YamlConfiguration.loadConfiguration(saved("pathList.yml").toFile()).getStringList("paths"));
		YamlConfiguration path = YamlConfiguration.loadConfiguration(saved("Road.yml").toFile());
		assertEquals("Road", path.getString("pathName"));
		assertEquals("world", path.getString("world"));
		assertEquals("Street", path.getString("pathType"));
		assertEquals(List.of(10.5, 30.5, 30.5), path.getDoubleList("waypoints.x"));
		assertEquals(List.of(20.5, 20.5, 45.5), path.getDoubleList("waypoints.z"));

		// The outline goes out p1, p2, p3 and back p3, p2, and the polygon closes to p1, giving a
		// line with no width: x 10.5, 30.5, 30.5, 30.5, 30.5.
		assertTrue(output.contains("x=[10.5, 30.5, 30.5, 30.5, 30.5]\n    z=[20.5, 20.5, 45.5, 45.5, 20.5]"));
		assertTrue(output.contains(">Road</span><br /> Type <span style=\"font-weight:bold;\">Street<"));
	}

	@Test
	void connectedPathRunsBackToItsStartAndOnToItsEnd() throws Exception {
		String output = session(with(ROAD, "/dynTr track stop connect", "markers"));
		// With connect, the outline goes out p1, p2, p3, back p2, p1 and on to p3, so the closing
		// edge runs p3 to p1.
		assertTrue(output.contains("x=[10.5, 30.5, 30.5, 30.5, 10.5, 30.5]\n    z=[20.5, 20.5, 45.5, 20.5, 20.5, 45.5]"));
	}

	@Test
	void pausedClicksAreNotRecorded() throws Exception {
		String output = session("/dynTr track start Road", "click 1 64 1", "/dynTr track pause", "click 2 64 2", "/dynTr track cont", "click 3 64 3",
				"/dynTr track stop", "markers");
		// The paused click is never announced, and numbering goes on from #1, so the click at 3|3
		// is #2; the outline is then p1, p2, p2.
		assertFalse(output.contains("at: 2 | 2"));
		assertTrue(output.contains("WayPoint #2 at: 3 | 3"));
		assertTrue(output.contains("x=[1.5, 3.5, 3.5]"));
	}

	@Test
	void mistakesAreAnswered() throws Exception {
		String output = session(with(ROAD, "/dynTr track start", "/dynTr track stop", "/dynTr track start Road", "/dynTr track start Lane",
				"/dynTr track stop", "dynTr"));
		assertTrue(output.contains("[Steve] [DynTrack-Info] You have to type a Name for the Path!"));
		assertTrue(output.contains("[Steve] [DynTrack-WARNING] This Path already exsits! Please choose another one!"));
		assertTrue(output.contains("[Steve] [DynTrack-Info] The Path has no Waypoints! - Nothing saved."));
		assertTrue(output.contains("[Console] This command can be used by an online Player only!"));
	}

	@Test
	void aSecondPathHoldsOnlyItsOwnWaypointsAndInfoCountsBoth() throws Exception {
		String output = session(with(ROAD, "/dynTr track stop", "/dynTr track start Lane Trail", "click 5 64 5", "click 7 64 5", "/dynTr track stop",
				"markers", "/dynTr info"));
		assertEquals(List.of(5.5, 7.5), YamlConfiguration.loadConfiguration(saved("Lane.yml").toFile()).getDoubleList("waypoints.x"));
		assertTrue(output.contains("area world_Lane label=Lane world=world\n    x=[5.5, 7.5, 7.5]\n"));
		assertTrue(output.contains("[Steve] [DynTrack-Info] DynTrack is running in Version: 1.0"));
		// The message has no separator between the counts; the two types are Street and Trail.
		assertTrue(output.contains("[Steve] [DynTrack-Info] Paths: 2Types: 2"));
	}

	@Test
	void featuresNotYetImplementedSaySo() throws Exception {
		String output = session("/dynTr info Road", "/dynTr wp add A");
		assertTrue(output.contains("[Steve] [DynTrack-WARNING] This Feature is not implemented yet!"));
		// The two messages are spelled differently, and the assertions match each one exactly.
		assertTrue(output.contains("[Steve] [DynTrack-WARNING] This Feature is not implemeted yet - Sorry!"));
	}
}
