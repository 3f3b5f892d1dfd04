/** Stand-in for Bukkit's Player: has every permission not denied and prints what it is sent. */
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Set<String> denied = new HashSet<>();
	private String customName;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public String getDisplayName() {
		return name;
	}

	public void deny(String permission) {
		denied.add(permission);
	}

	/**
	 * Unlike Bukkit, no operator status or permission defaults apply here; only deny removes a
	 * permission.
	 */
	public boolean hasPermission(String permission) {
		return !denied.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
