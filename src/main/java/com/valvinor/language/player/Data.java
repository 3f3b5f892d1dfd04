/*
 * Holds one player's chosen language code and is serialized to disk through Main.dataUtils; the
 * constructor and setLanguage both save at once, and getData loads a fresh copy from disk on each
 * call. Static helpers check a language name and map it to its two-letter code.
 */
package com.valvinor.language.player;

import com.valvinor.main.Main;

import java.io.Serializable;

public class Data implements Serializable
{
	
	private static final long serialVersionUID = -3500260949148102625L;
	private String language;
	private String playerName;
	
	public Data(String playerName) {
		this.playerName = playerName;
		language = "en"; // english by default	
		Main.dataUtils.writeData(this);
	}
	
	public String getLanguage() {
		return language;
	}
	
	public String getPlayerName() {
		return playerName;
	}
	
	public void setLanguage(String language) {
		this.language = language;
		Main.dataUtils.writeData(this);
	}
	
	/**
	 * The match ignores case, so "German" and "german" both pass; the accepted names are the same
	 * eight that getLanguage(String) maps.
	 */
	public static boolean isLanguage(String language) {
		return language.equalsIgnoreCase("english") || language.equalsIgnoreCase("spanish") || language.equalsIgnoreCase("french")
				|| language.equalsIgnoreCase("dutch") || language.equalsIgnoreCase("german") || language.equalsIgnoreCase("italian")
				|| language.equalsIgnoreCase("polish") || language.equalsIgnoreCase("portugese");
	}
	
	/**
	 * Maps a name to the code the translator takes, e.g. "Polish" to "pl"; a name outside the list
	 * keeps the empty initial value, so callers check isLanguage first.
	 */
	public static String getLanguage(String languageName) {
		String language = "";
		if (languageName.equalsIgnoreCase("english"))
			language = "en";
		else if (languageName.equalsIgnoreCase("spanish"))
			language = "es";
		else if (languageName.equalsIgnoreCase("french"))
			language = "fr";
		else if (languageName.equalsIgnoreCase("dutch"))
			language = "nl";
		else if (languageName.equalsIgnoreCase("german"))
			language = "de";
		else if (languageName.equalsIgnoreCase("italian"))
			language = "it";
		else if (languageName.equalsIgnoreCase("polish"))
			language = "pl";
		else if (languageName.equalsIgnoreCase("portugese"))
			language = "pt";
		return language;
	}
	
	public static Data getData(String player) {
		return Main.dataUtils.readData(player);
	}

}
