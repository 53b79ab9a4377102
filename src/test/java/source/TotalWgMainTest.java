/*
 * Runs the plug-in end to end: each test feeds typed command lines to Server.main as player Steve,
 * holding chosen permission nodes. It captures everything printed and checks the first line, the
 * commands performed and the final chat message. The last test calls onCommand directly with a
 * console sender instead.
 */
package source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.junit.Test;
import standin.Server;

// Drives the plug-in through the stand-in server, as the README starts it, with Steve as the player.
public class TotalWgMainTest {
	/**
	 * Matches the line the server's player prints for each performCommand call, so a performed
	 * command shows up as DID followed by its text.
	 */
	static final String DID = "Steve issued server command: /";
	/**
	 * The performed command itself begins with a slash, so the logged line holds two.
	 */
	static final String EXPAND = DID + "/expand vertical";

	/**
	 * Passes the player name first and the permissions after it. Swaps System.in and System.out so
	 * the server reads the given input and prints into a buffer, then returns that buffer split
	 * into lines.
	 */
	static List<String> run(String input, String... permissions) throws Exception {
		String[] args = new String[permissions.length + 1];
		args[0] = "Steve";
		System.arraycopy(permissions, 0, args, 1, permissions.length);
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			Server.main(args);
		} finally {
			// Restoring in finally keeps later tests on the real streams even when main throws.
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8).lines().collect(Collectors.toList());
	}

	/**
	 * Only the first and last lines are checked by position; performed commands may appear
	 * anywhere and in any order. The last line must start with the green colour code that
	 * ChatColor.GREEN prints.
	 */
	static void assertDone(List<String> lines, String first, String message, String... performed) {
		assertEquals(first, lines.get(0));
		for (String command : performed) {
			assertTrue(command, lines.contains(DID + command));
		}
		assertEquals("\u00a7a" + message, lines.get(lines.size() - 1));
	}

	@Test
	public void plotExpandsThenDefinesAChildOfTheCity() throws Exception {
		assertDone(run("/plot home town", "total.plot"), EXPAND, "Plot Created!", "region define home",
				"region setparent home town", "region setpriority home 1", "region flag home pvp deny",
				"region flag home greeting home");
	}

	@Test
	public void roomDefinesAChildOfTheCityWithoutExpanding() throws Exception {
		assertDone(run("/room kitchen town", "total.room"), DID + "region define kitchen", "Room Created!",
				"region setparent kitchen town", "region setpriority kitchen 1", "region flag kitchen pvp deny");
	}

	@Test
	public void pvproomAllowsPvpWithoutAParent() throws Exception {
		List<String> lines = run("/pvproom ring", "total.pvproom");
		assertDone(lines, DID + "region define ring", "PvP-Room Created!", "region setpriority ring 1",
				"region flag ring pvp allow", "region flag ring potion-splash allow");
		// Unlike room, no setparent command may appear at all.
		assertFalse(lines.stream().anyMatch(line -> line.contains("setparent")));
	}

	@Test
	public void cityIsOwnedByThePlayerAndDeniesBuilding() throws Exception {
		assertDone(run("/city town", "total.city"), EXPAND, "City Created!", "region define town Steve",
				"region flag town build deny", "region flag town pvp deny", "region setpriority town 0");
	}

	@Test
	public void pvpAreaIsOwnedByThePlayerAndAllowsPvp() throws Exception {
		assertDone(run("/pvp arena", "total.pvp"), EXPAND, "PvP Area Created!", "region define arena Steve",
				"region flag arena build deny", "region flag arena pvp allow", "region setpriority arena 1");
	}

	@Test
	public void safeRegionMakesPlayersInvincible() throws Exception {
		assertDone(run("/safe spawn", "total.safe"), EXPAND, "Safe Created!", "region define spawn Steve",
				"region flag spawn invincible allow", "region flag spawn entity-item-frame-destroy deny");
	}

	@Test
	public void enablingSavesTheConfig() throws Exception {
		File config = new File("plugins/TotalWg/config.yml");
		// Deleting first means the file can exist afterwards only if enabling wrote it. Empty
		// input runs no command, so only onEnable and onDisable act; the path is relative to the
		// working directory.
		config.delete();
		run("");
		assertTrue(config.isFile());
	}

	@Test
	public void withoutTheCommandsPermissionNothingHappens() throws Exception {
		// The player holds only another command's node and gets no output at all, not even an
		// error.
		assertEquals(List.of(), run("/plot home town", "total.room"));
	}

	@Test
	public void tooFewArgumentsGiveTheUsageAndPerformNothing() throws Exception {
		// Each input line is one command short of its arguments. Each yields one red usage line
		// and nothing is performed, so the whole output equals this list.
		assertEquals(List.of("\u00a7c/plot <plotname> <cityname>", "\u00a7c/room <roomname> <cityname>",
				"\u00a7c/pvproom <roomname>", "\u00a7c/city <cityname>", "\u00a7c/pvp <arena_name>",
				"\u00a7c/region <nomeregion>"),
				run("/plot home\n/room home\n/pvproom\n/city\n/pvp\n/safe", "total.plot", "total.room",
						"total.pvproom", "total.city", "total.pvp", "total.safe"));
	}

	@Test
	public void theConsoleIsToldOnlyPlayersCanUseTheCommands() {
		List<String> told = new ArrayList<>();
		// A plain CommandSender rather than a Player, so the plug-in refuses it while onCommand
		// still returns true.
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				told.add(message);
			}

			public String getName() {
				return "CONSOLE";
			}
		};
		assertTrue(new TotalWgMain().onCommand(console, new Command("city"), "city", new String[] {"town"}));
		assertEquals(List.of("\u00a7cOnly players can use this command"), told);
	}
}
