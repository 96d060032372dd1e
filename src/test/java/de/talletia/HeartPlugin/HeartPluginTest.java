package de.talletia.HeartPlugin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plug-in through the stand-in server, as players and the console would: the jobs in
 * ../shared/jobs.md and the rules they rest on.
 */
class HeartPluginTest {
	/**
	 * The stub Player prints "<name> opens <menu>", so counting this prefix counts how often
	 * Steve's main menu was opened.
	 */
	static final String MAIN_MENU = "Steve opens \"§bHerzen\"";
	/**
	 * Becomes three console lines once run joins them: open the menu, click slot 8 (DEAKTIVIEREN),
	 * then slot 2 of the confirmation menu, which deactivates.
	 */
	static final String DEACTIVATE = "command Steve herzen\nclick Steve 8\nclick Steve 2";

	@TempDir
	Path plugins;

	/**
	 * Each call builds a new Server, which also replaces the static Bukkit.server, and feeds it
	 * the lines until they run out or a "stop" line comes; either way the plug-in is disabled, so
	 * the output ends with its shutdown message.
	 */
	String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, UTF_8));
		try {
			new Server(plugins.toFile()).run(new File("target/classes"), new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			System.setOut(console);
		}
		return out.toString(UTF_8);
	}

	String advancements(int count) {
		return String.join("\n", Collections.nCopies(count, "advancement Steve"));
	}

	String config() throws Exception {
		// The data folder is named after the plug-in name in plugin.yml, so this path takes that
		// name to be HeartPlugin.
		return Files.readString(plugins.resolve("HeartPlugin/config.yml"));
	}

	@Test
	void startWritesDefaultsAndStops() throws Exception {
		String out = run("stop");
		assertTrue(out.startsWith("PLUGIN WURDE GESTARTET!!!!"));
		assertTrue(out.contains("PLUGIN WURDE ABGESCHALTET!!!!"));
		assertEquals("Standart Anzahl an Herzen: 2\nAnzahl an Herzen nach Kompletation aller Advancements/Rezepte: 50\n", config());
	}

	@Test
	void editedDefaultIsKeptAndGivenToNewPlayers() throws Exception {
		Files.createDirectories(plugins.resolve("HeartPlugin"));
		// Only one key is written beforehand; the plug-in must keep 6 rather than overwrite it,
		// and a new player then gets max health 6.0.
		Files.writeString(plugins.resolve("HeartPlugin/config.yml"), "Standart Anzahl an Herzen: 6\n");
		assertTrue(run("join Steve").contains("Steve max health: 6.0"));
		assertTrue(config().startsWith("Standart Anzahl an Herzen: 6\n"));
	}

	@Test
	void newPlayerGetsRecordAndDefaultHealth() throws Exception {
		String out = run("join Steve");
		assertTrue(out.contains("Steve max health: 2.0\n[Steve] Tippe: /herzen, um dich mit deiner\n[Steve] Herzenslage vertraut zu machen!"));
		assertTrue(config().endsWith("Steve Herzen: 2\nSteve macht mit: true\nSteve chat enabled: true\nSteve AdvancementsMade: 0\nSteve steps to 20: 0\n"));
	}

	@Test
	void returningPlayersKeepTheirStoredValues() throws Exception {
		// In the first run Steve earns 20 advancements (max health 2 to 3) and Alex deactivates;
		// the second run starts a fresh server with only config.yml left over.
		run("join Steve", advancements(20), "join Alex", "command Alex herzen", "click Alex 8", "click Alex 2");
		String out = run("join Steve", "join Alex");
		assertTrue(out.contains("Steve max health: 3.0"));
		assertFalse(out.contains("Alex max health"));
		assertTrue(out.contains("[Alex] Du spielst mit normalen herzen,\n[Alex] wenn du den modus umstellen willst, tippe /herzen!"));
	}

	@Test
	void everyTwentiethAdvancementAddsHalfAHeart() throws Exception {
		// Splitting on the /herzenvon reply separates the output of the first 19 advancements from
		// that of the 20th; only the 20th raises max health from 2.0 to 3.0 and resets the step
		// counter to 0.
		String[] out = run("join Steve", advancements(19), "command console herzenvon Steve", "advancement Steve").split("Steve hat 1 Herz.");
		assertFalse(out[0].contains("Gut gemacht"));
		assertTrue(out[1].contains("Steve max health: 3.0\n[Steve] Gut gemacht, deine Leben wurden um 1 halbes Herz erhöht!"));
		assertTrue(config().contains("Steve AdvancementsMade: 20\nSteve steps to 20: 0\n"));
	}

	@Test
	void mutedPlayersGainSilentlyAndNonParticipantsCountNothing() throws Exception {
		String out = run("join Steve", "command Steve herzen", "click Steve 2", advancements(20));
		assertTrue(out.contains("Steve max health: 3.0"));
		assertFalse(out.contains("Gut gemacht"));
		// In a new run on the same config, after deactivating, 20 more advancements neither raise
		// health to 4.0 nor move the stored count past 20.
		out = run("join Steve", DEACTIVATE, advancements(20));
		assertFalse(out.contains("Steve max health: 4.0"));
		assertTrue(config().contains("Steve AdvancementsMade: 20\n"));
	}

	@Test
	void allAdvancementsGiveFiftyHeartsAndABroadcast() throws Exception {
		// The per-20 rule alone would reach 2 + 920/20 = 48 after 927 advancements; instead the
		// output ends at 100.0, the default 50 hearts, broadcast to Steve, Alex and the console in
		// that order.
		String out = run("join Steve", "join Alex", advancements(927));
		assertTrue(out.endsWith("Steve max health: 100.0\n[Steve] §bSteve hat alle Advancements gemeißtert und jetzt 50 Herzen!\n"
				+ "[Alex] §bSteve hat alle Advancements gemeißtert und jetzt 50 Herzen!\n"
				+ "[Console] §bSteve hat alle Advancements gemeißtert und jetzt 50 Herzen!\nPLUGIN WURDE ABGESCHALTET!!!!--------------------------------------\n"));
	}

	@Test
	void herzenOpensTheMainMenuForPlayersOnly() throws Exception {
		String out = run("join Steve", "command Steve herzen", "command console herzen");
		assertTrue(out.contains(MAIN_MENU + ": 0 GREEN_WOOL \"Erklärung\", 1 BLACK_STAINED_GLASS_PANE \"\", "
				+ "2 BARRIER \"Mute die Nachrichten für Extraherzen im Chat\", 3 BLACK_STAINED_GLASS_PANE \"\", "
				+ "4 CYAN_WOOL \"Wiederaktivieren des Herz-Systems\", 5 BLACK_STAINED_GLASS_PANE \"\", "
				+ "6 STONE_BUTTON \"Endmute die Nachrichten für Extraherzen im Chat\", 7 BLACK_STAINED_GLASS_PANE \"\", 8 RED_WOOL \"DEAKTIVIEREN\"\n"));
		assertTrue(out.contains("[Console] Nur ein Spieler kann diesen Command ausführen!"));
	}

	@Test
	void explanationOpensAndGoesBackWithClicksCancelled() throws Exception {
		// Slot 9 lies past the nine menu slots, so Server.click passes a null item; because the
		// output ends on the main menu, that last click printed nothing.
		String out = run("join Steve", "command Steve herzen", "click Steve 1", "click Steve 0", "click Steve 3", "click Steve 8", "click Steve 9");
		assertTrue(out.contains("Steve opens \"Erklärung\": 0 NAME_TAG \"Alle 20 Advancements/Rezepte bekommst du 1 halbes Herz\""));
		assertTrue(out.endsWith("8 RED_WOOL \"DEAKTIVIEREN\"\nPLUGIN WURDE ABGESCHALTET!!!!--------------------------------------\n"));
		// split drops only trailing empty strings, and the shutdown line always follows, so the
		// number of pieces minus one is the number of occurrences.
		assertEquals(2, out.split(MAIN_MENU).length - 1);
		// Server.click prints "takes" for every uncancelled click on an item, so its absence shows
		// that each click was cancelled.
		assertFalse(out.contains("takes"));
	}

	@Test
	void muteAndUnmuteOnlyForParticipants() throws Exception {
		String out = run("join Steve", "command Steve herzen", "click Steve 2");
		assertTrue(out.contains("[Steve] Die Nachrichten wurden deaktiviert"));
		assertTrue(config().contains("Steve chat enabled: false"));
		out = run("join Steve", "command Steve herzen", "click Steve 6");
		assertTrue(out.contains("[Steve] Die Nachrichten wurden aktiviert"));
		assertTrue(config().contains("Steve chat enabled: true"));
		out = run("join Steve", DEACTIVATE, "command Steve herzen", "click Steve 2", "click Steve 6");
		assertEquals(2, out.split("\\[Steve\\] Du nimmst nichtmal am System teil!").length - 1);
		assertTrue(config().contains("Steve chat enabled: true"));
	}

	@Test
	void deactivateAsksFirstAndRestoresNormalHealth() throws Exception {
		// The counts force this trace: the menu opens, slot 8 asks for confirmation, slot 6
		// returns to the menu, slot 8 asks again and slot 2 confirms. Reopening the menu and
		// pressing 8 then only reports that Steve is already out.
		String out = run("join Steve", "command Steve herzen", "click Steve 8", "click Steve 6", "click Steve 8", "click Steve 2",
				"command Steve herzen", "click Steve 8");
		assertEquals(2, out.split("Steve opens \"Bestätigen\"").length - 1);
		assertEquals(3, out.split(MAIN_MENU).length - 1);
		assertTrue(out.contains("Steve max health: 20.0\nSteve closes the inventory\n"));
		assertTrue(out.endsWith("[Steve] Du machst bereits nicht mit!\nPLUGIN WURDE ABGESCHALTET!!!!--------------------------------------\n"));
		assertTrue(config().contains("Steve macht mit: false"));
	}

	@Test
	void reactivateIsAFullResetForNonParticipantsOnly() throws Exception {
		// Pressing slot 4 while taking part only says that Steve is already in. After
		// deactivating, the reactivation menu opens twice, around a slot-6 click, before slot 2
		// confirms.
		String out = run("join Steve", "command Steve herzen", "click Steve 4", advancements(25), DEACTIVATE,
				"command Steve herzen", "click Steve 4", "click Steve 6", "click Steve 4", "click Steve 2");
		assertTrue(out.contains("[Steve] Du bist bereits im System!"));
		assertEquals(2, out.split("Steve opens \"Reaktivieren des Herz-Systems\"").length - 1);
		assertTrue(out.contains("[Steve] Du machst nun wieder beim Herz-System mit\nSteve max health: 2.0\n"
				+ "[Server] a game command, not carried out by this stand-in: advancement revoke Steve everything\n"
				+ "[Server] a game command, not carried out by this stand-in: recipe take Steve *\nSteve closes the inventory\n"));
		assertTrue(config().endsWith("Steve Herzen: 2\nSteve macht mit: true\nSteve chat enabled: true\nSteve AdvancementsMade: 0\nSteve steps to 20: 0\n"));
	}

	@Test
	void herzenVonTellsHearts() throws Exception {
		Files.createDirectories(plugins.resolve("HeartPlugin"));
		// Alex has a record but never joins, so /herzenvon answers from config.yml alone: 1 half
		// heart shows as 0.5.
		Files.writeString(plugins.resolve("HeartPlugin/config.yml"), "Alex Herzen: 1\n");
		String out = run("join Steve", "command Steve herzenvon Steve", advancements(100), "command console herzenvon Steve",
				advancements(20), "command console herzenvon Steve", "command console herzenvon Alex");
		assertTrue(out.contains("[Console] Alex hat 0.5 Herzen."));
		assertTrue(out.contains("[Steve] Steve hat 1 Herz."));
		// Steve's half hearts are 2 on joining, 2 + 100/20 = 7 after 100 advancements and 8 after
		// 20 more. Whole counts print without a decimal, and only 1 takes the singular.
		assertTrue(out.contains("[Console] Steve hat 3.5 Herzen."));
		assertTrue(out.contains("[Console] Steve hat 4 Herzen."));
	}

	@Test
	void herzenVonExplainsUnknownNamesAndUsage() throws Exception {
		String out = run("command console herzenvon Alex", "command console herzenvon");
		// Alex is neither online nor in config.yml, and a bare /herzenvon gets the usage line; the
		// substring cuts off the startup and shutdown messages.
		assertEquals("[Console] §c§l(!) §c/herzenvon <spieler>, achte auf richtige Namenschreibweise!\n"
				+ "[Console] §b(!) Es kann aber auch sein, dass dieser Spieler noch nie auf dem Server war!\n"
				+ "[Console] §c§l(!) §c/herzenvon <spieler>\n", out.substring(out.indexOf('\n') + 1, out.lastIndexOf("PLUGIN")));
	}
}
