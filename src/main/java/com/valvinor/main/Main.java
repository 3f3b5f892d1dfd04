/*
 * Plugin entry point: on enable it binds the shared DataUtils to this plugin, makes the data
 * folder, gives records to players already online and registers the listener. The /language
 * command either lists the eight choices or saves the chosen one and confirms it in that language.
 */
package com.valvinor.main;

import com.valvinor.events.Events;
import com.valvinor.language.player.Data;
import com.valvinor.translateapi.Translator;
import com.valvinor.utils.DataUtils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static DataUtils dataUtils = DataUtils.getInstance(); 
	/**
	 * Chat prefix in which each letter of the word is preceded by a different ChatColor code;
	 * RESET at the end keeps that styling off the text that follows.
	 */
	public static final String MULTILINGUAL = ChatColor.AQUA + "M" + ChatColor.BLACK + "u" + ChatColor.BLUE + "l" +
			ChatColor.BOLD + "t" + ChatColor.DARK_AQUA + "i" + ChatColor.DARK_BLUE + "l" + ChatColor.DARK_GRAY + "i" + 
			ChatColor.DARK_GREEN + "n" + ChatColor.DARK_PURPLE + "g" + ChatColor.DARK_RED + "u" + ChatColor.GOLD + "a" +
			ChatColor.GRAY + "l " + ChatColor.RESET;
	
	@Override
	public void onEnable() {
		// Must run before any Data is created or read, because DataUtils builds its file paths
		// from this plugin's data folder.
		dataUtils.create(this);
		if (!this.getDataFolder().exists())
			this.getDataFolder().mkdir();
		// Covers players who are already online when the plugin enables, since they fire no join
		// event for it.
		for (Player player : this.getServer().getOnlinePlayers()) 
			if (Data.getData(player.getName()) == null)
				new Data(player.getName());			
		this.getServer().getPluginManager().registerEvents(new Events(), this);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("language")) {
			if (!(sender instanceof Player)) { // if the sender is not a player
				sender.sendMessage("Error: Only in-game players can choose a language.");
				return true;
			}
			Player player = (Player) sender;
			if (!player.hasPermission("multilingual.language")) { // if the player does not have permission
				player.sendMessage(MULTILINGUAL + ChatColor.RED + "No permission!");
				return true;	
			}
			if (args.length == 0) {
				player.sendMessage(MULTILINGUAL + "/language english");
				player.sendMessage(MULTILINGUAL + "/language spanish");
				player.sendMessage(MULTILINGUAL + "/language french");
				player.sendMessage(MULTILINGUAL + "/language dutch");
				player.sendMessage(MULTILINGUAL + "/language german");
				player.sendMessage(MULTILINGUAL + "/language italian");
				player.sendMessage(MULTILINGUAL + "/language polish");
				player.sendMessage(MULTILINGUAL + "/language portugese");
				return true;
			}		
			// Validation comes first so getLanguage only receives a name it maps, e.g. "dutch"
			// saves "nl".
			if (Data.isLanguage(args[0])) { // if valid language
				Data.getData(player.getName()).setLanguage(Data.getLanguage(args[0])); // update new language
				player.sendMessage(MULTILINGUAL + ChatColor.GREEN 
						+ Translator.getInstance().translate("Your language has been updated", "en", Data.getLanguage(args[0])) + "."); // inform user (translate)
			} else // not valid language
				player.sendMessage(MULTILINGUAL + ChatColor.RED + "That is not one of the language options. " +
						"Type /language for a list of all available languages.");
			return true;
		}
		// Every path returns true, so Bukkit never shows the command's usage text.
		return true;
	}
	
}
