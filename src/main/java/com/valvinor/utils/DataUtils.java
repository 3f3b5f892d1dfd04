/*
 * Singleton that saves and loads Data records as Java-serialized objects, one file per player,
 * named after the player with a .txt suffix inside the plugin's data folder. create must be called
 * with the plugin before any read or write, since both build their paths from it.
 */
package com.valvinor.utils;

import com.valvinor.language.player.Data;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.bukkit.plugin.Plugin;

public class DataUtils {
	
	private DataUtils() {}
	
	private Plugin plugin;
	static DataUtils instance = new DataUtils();
	
	public static DataUtils getInstance() {
		return instance;
	}
	
	public void create(Plugin plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Replaces the player's file; I/O errors are caught and ignored, so callers get no sign that a
	 * save failed.
	 */
	public void writeData(Data data)
	{
		FileOutputStream fileOutput = null;
		ObjectOutputStream oos = null;
		try 
		{
			fileOutput = new FileOutputStream(plugin.getDataFolder() + "/" + data.getPlayerName() + ".txt");
			oos = new ObjectOutputStream(fileOutput);
			oos.writeObject(data);
		} 
		catch (IOException e)
		{
		} 
		finally
		{
			try
			{
				if (oos != null && fileOutput != null) {
					oos.close();
					fileOutput.close();
				}
			} 
			catch (IOException e) {} 
		}
	}
	
	/**
	 * Returns null when the file is missing, cannot be read or holds an unknown class, and callers
	 * take null to mean no saved record.
	 */
	public Data readData(String player)
	{
		Data data = null;
		FileInputStream fis = null;
	    ObjectInputStream ois = null;
		try 
		{
			fis = new FileInputStream(plugin.getDataFolder() + "/" + player + ".txt");
			ois = new ObjectInputStream(fis);
			data = (Data) ois.readObject();
		} 
		catch (IOException e) 
		{
		} 
		catch (ClassNotFoundException e) 
		{
		}
		finally
		{
			try
			{
				if (ois != null) {
					ois.close();
				}
				if (fis != null) {
					fis.close();
				}
			} 
			catch (IOException e) {}
		}
		return data;
	}

}
