/** Stand-in for a Bukkit server: a console host that enables the plugin of plugin.yml and plays its players' lines. */
package org.bukkit;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import translation.TranslationService;

public class Server {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final JavaPlugin plugin;

	public Server(File plugins, String... online) throws Exception {
		for (String name : online)
			players.put(name, new Player(name));
		Properties yml = new Properties();
		yml.load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).newInstance();
		plugins.mkdirs();
		plugin.init(this, new File(plugins, yml.getProperty("name")));
		plugin.onEnable();
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void handle(String line) throws Exception {
		String[] words = line.split(" ");
		if (words[0].equals("join")) {
			Player player = new Player(words[1]);
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("deny"))
			players.get(words[1]).deny(words[2]);
		else if (words[1].startsWith("/")) {
			CommandSender sender = words[0].equals("console") ? message -> System.out.println(message) : players.get(words[0]);
			String name = words[1].substring(1);
			// Every slash command reaches onCommand directly, unlike Bukkit, which only dispatches
			// commands declared in plugin.yml and checks their permission.
			plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, 2, words.length));
		} else {
			Player player = players.get(words[0]);
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line.substring(words[0].length() + 1),
					new LinkedHashSet<>(players.values()));
			// This runs on the calling thread, whereas Bukkit usually fires this event
			// asynchronously.
			pluginManager.callEvent(event);
			if (!event.isCancelled())
				for (Player recipient : event.getRecipients())
					recipient.sendMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
		}
	}

	public static void main(String[] args) throws Exception {
		HttpServer service = TranslationService.start();
		Server server = new Server(new File("plugins"), args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine())
			server.handle(line);
		service.stop(0);
	}
}
