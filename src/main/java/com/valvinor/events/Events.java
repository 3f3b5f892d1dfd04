/*
 * Reacts to two server events: on join it creates a stored language record for a player who lacks
 * one and prompts them in eight languages to choose one, and on chat it replaces the normal
 * broadcast with a per-recipient copy translated from English into each recipient's stored
 * language. Records come from Data.getData and translations from the Translator singleton.
 */
package com.valvinor.events;

import com.valvinor.language.player.Data;
import com.valvinor.main.Main;
import com.valvinor.translateapi.Translator;

import java.util.Iterator;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events implements Listener {
	
	@EventHandler
	public void onPlayerJoinEvent(PlayerJoinEvent event) {
		// A null record means no saved file yet; constructing Data here also writes that file with
		// the default "en".
		if (Data.getData(event.getPlayer().getName()) == null) {
			new Data(event.getPlayer().getName());
			Translator translate = Translator.getInstance();
			event.getPlayer().sendMessage("Please type /language.");
			event.getPlayer().sendMessage(Main.MULTILINGUAL + translate.translate("Please type", "en", "es") + " /language.");
			event.getPlayer().sendMessage(Main.MULTILINGUAL + translate.translate("Please type", "en", "fr") + " /language.");
			event.getPlayer().sendMessage(Main.MULTILINGUAL + translate.translate("Please type", "en", "nl") + " /language.");
			event.getPlayer().sendMessage(Main.MULTILINGUAL + translate.translate("Please type", "en", "de") + " /language.");
			event.getPlayer().sendMessage(Main.MULTILINGUAL + translate.translate("Please type", "en", "it") + " /language.");
			event.getPlayer().sendMessage(Main.MULTILINGUAL + translate.translate("Please type", "en", "pl") + " /language.");
			event.getPlayer().sendMessage(Main.MULTILINGUAL + translate.translate("Please type", "en", "pt") + " /language.");
		}
	}
	
	@EventHandler
	public void onAsyncPlayerChatEvent(AsyncPlayerChatEvent event) {
		Translator translate = Translator.getInstance();
		// Each recipient gets a separate send so the text can be translated into that player's
		// language, e.g. a recipient whose code is "fr" gets the message translated from en to fr.
		Iterator<Player> it = event.getRecipients().iterator();
		while (it.hasNext()) {
			Player player = it.next();
			String senderName = event.getPlayer().getCustomName();
			if (senderName == null)
				senderName = event.getPlayer().getDisplayName();
			Data data = Data.getData(player.getName());
			player.sendMessage(String.format(event.getFormat(), senderName, 
			translate.translate(event.getMessage(), "en", data.getLanguage())));
		}
		// Cancelling stops the server's own untranslated broadcast, since every recipient was
		// already messaged in the loop above.
		event.setCancelled(true);
	}

}
