package com.valvinor.translateapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Singleton that translates through the service at the system property "translate.url", read on each
 * call, or at URLCONSTANTS.GOOGLE_TRANSLATE_TEXT when it is not set.
 */
public class Translator {
	
	private Translator() {}
	
	static Translator instance = new Translator();
	
	public static Translator getInstance() {
		return instance;
	}
	
	/**
	 * The reply's first element holds one array per sentence, its translation first; they are joined.
	 * Returns the text unchanged when the service can't be reached.
	 */
	public String translate(String text, String from, String to)
	{
		String query = "client=t&sl=" + from + "&tl=" + to + "&text=";
		try (Reader reader = new InputStreamReader(new URL(System.getProperty("translate.url", URLCONSTANTS.GOOGLE_TRANSLATE_TEXT)
				+ query + URLEncoder.encode(text, "UTF-8")).openStream(), "UTF-8"))
		{
			StringBuilder translation = new StringBuilder();
			for (JsonElement sentence : JsonParser.parseReader(reader).getAsJsonArray().get(0).getAsJsonArray())
				translation.append(sentence.getAsJsonArray().get(0).getAsString());
			return translation.toString();
		} 
		catch (IOException e)
		{
			return text;
		}
	}

}
