/*
 * Exercises the language plugin end to end: each test builds a stub Server over a per-test
 * temporary plugins folder, feeds it console-style lines through handle, and compares what the
 * stub players print. A loopback translation service is started once for the whole class, and its
 * start call sets translate.url, so Translator gets replies that mark translated text with "[code]
 * ". Standard output is swapped for an in-memory buffer before each test and restored after it, so
 * the assertions see only the lines printed during that test.
 */
package com.valvinor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.valvinor.language.player.Data;
import com.valvinor.translateapi.Translator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import translation.TranslationService;

/**
 * Runs the plugin in the console host, on a fresh plugins folder, with the translation stand-in,
 * and reads what players are sent from standard output.
 */
public class MainTest {
	
	/**
	 * A new folder for each test, so every test starts with no saved player records; two Servers
	 * in one test share it, which is what lets recordsLastAcrossRestarts reload a choice.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	/**
	 * Static because it lives across all tests; stopService must run last or the port stays bound.
	 */
	private static HttpServer service;
	private final ByteArrayOutputStream captured = new ByteArrayOutputStream();
	/**
	 * Kept so release can put the real stream back after each test.
	 */
	private final PrintStream out = System.out;
	
	@BeforeClass
	public static void startService() throws Exception {
		service = TranslationService.start();
	}
	
	@AfterClass
	public static void stopService() {
		service.stop(0);
	}
	
	@Before
	public void capture() throws Exception {
		// Autoflush with UTF-8, matching the decoding in printed, so lines with the section-sign
		// color codes compare exactly.
		System.setOut(new PrintStream(captured, true, "UTF-8"));
	}
	
	@After
	public void release() {
		System.setOut(out);
	}
	
	private Server start(String... online) throws Exception {
		return new Server(plugins.getRoot(), online);
	}
	
	private String printed() throws Exception {
		return captured.toString("UTF-8");
	}
	
	/**
	 * Mirrors the stub Player.sendMessage output, "[name] message", plus the line separator that
	 * println adds.
	 */
	private String sent(String player, String message) {
		return "[" + player + "] " + message + System.lineSeparator();
	}
	
	@Test
	public void enableGivesOnlinePlayersARecordAndRegistersEvents() throws Exception {
		Server server = start("alice");
		assertTrue(new File(plugins.getRoot(), "Multilingual/alice.txt").isFile());
		assertEquals("en", Data.getData("alice").getLanguage());
		// Alice was online at enable and got a record but no prompt; only the join of bob below
		// triggers one.
		assertEquals("", printed());
		server.handle("join bob");
		assertTrue(printed().startsWith(sent("bob", "Please type /language.")));
	}
	
	@Test
	public void newPlayerIsPromptedInEachLanguage() throws Exception {
		start().handle("join bob");
		assertEquals("en", Data.getData("bob").getLanguage());
		String prompt = sent("bob", "Please type /language.");
		for (String code : new String[] {"es", "fr", "nl", "de", "it", "pl", "pt"})
			prompt += sent("bob", Main.MULTILINGUAL + "[" + code + "] Please type /language.");
		assertEquals(prompt, printed());
	}
	
	@Test
	public void languageStoresTheCodeOfAnyCase() throws Exception {
		start("alice").handle("alice /language SpAnIsH");
		assertEquals("es", Data.getData("alice").getLanguage());
		// The mixed-case name still maps to es, and the confirmation is already sent in Spanish,
		// as its "[es] " mark shows.
		assertEquals(sent("alice", Main.MULTILINGUAL + ChatColor.GREEN + "[es] Your language has been updated."), printed());
	}
	
	@Test
	public void languageListsRefusesAndChecksTheSender() throws Exception {
		Server server = start("alice");
		server.handle("alice /language");
		// Splitting on "/language " yields one more part than occurrences, so 8 means eight listed
		// options.
		assertEquals(8, printed().split("/language ").length - 1);
		assertTrue(printed().endsWith(sent("alice", Main.MULTILINGUAL + "/language portugese")));
		captured.reset();
		server.handle("alice /language klingon");
		server.handle("console /language");
		server.handle("deny alice multilingual.language");
		server.handle("alice /language german");
		// The console error has no "[name] " prefix because the console sender prints the message
		// directly.
		assertEquals(sent("alice", Main.MULTILINGUAL + ChatColor.RED + "That is not one of the language options. "
				+ "Type /language for a list of all available languages.")
				+ "Error: Only in-game players can choose a language." + System.lineSeparator()
				+ sent("alice", Main.MULTILINGUAL + ChatColor.RED + "No permission!"), printed());
		assertEquals("en", Data.getData("alice").getLanguage());
	}
	
	@Test
	public void recordsLastAcrossRestarts() throws Exception {
		start("alice").handle("alice /language german");
		captured.reset();
		// A second Server over the same folder; the empty output shows that returning alice gets
		// no prompt, and her language is read back as de.
		start().handle("join alice");
		assertEquals("", printed());
		assertEquals("de", Data.getData("alice").getLanguage());
	}
	
	@Test
	public void chatReachesEachRecipientOnceInTheirLanguage() throws Exception {
		Server server = start("alice", "bob");
		server.handle("bob /language french");
		captured.reset();
		server.handle("alice hello there");
		// The first online player is alice, since the stub keeps players in insertion order.
		server.getOnlinePlayers().iterator().next().setCustomName("Al");
		server.handle("alice bye");
		// Alice keeps English and gets the plain text, while bob gets the French-marked copy;
		// after the rename, the expected "<Al>" shows that the custom name is used.
		assertEquals(sent("alice", "<alice> hello there") + sent("bob", "<alice> [fr] hello there")
				+ sent("alice", "<Al> bye") + sent("bob", "<Al> [fr] bye"), printed());
	}
	
	@Test
	public void translatorReturnsTheTextWhenTheServiceIsClosed() throws Exception {
		String url = System.getProperty("translate.url");
		// Binding port 0 and then closing it leaves a port that most likely has no listener, so
		// openStream fails with an IOException and translate falls back to the input.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		System.setProperty("translate.url", "http://127.0.0.1:" + socket.getLocalPort() + "/?");
		try {
			assertEquals("hello", Translator.getInstance().translate("hello", "en", "es"));
		} finally {
			System.setProperty("translate.url", url);
		}
	}
	
}
