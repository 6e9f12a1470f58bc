// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	String name;
	double health = 10;

	public Player(String name) {
		this.name = name;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Unlike Bukkit, logs every change of health to standard output.
	 */
	public void setHealth(double health) {
		if (health != this.health) {
			this.health = health;
			System.out.println(name + ": health " + health);
		}
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}
}
