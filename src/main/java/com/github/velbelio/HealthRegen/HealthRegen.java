/*
 * Replaces natural health regain with a fixed-rate heal for players picked by command. The /regen
 * command fills a shared list of players and sets a shared rate. A repeating scheduler task reads
 * both to heal each listed online player, and an event listener cancels regain-health events for
 * those same players. onEnable wires up the command executor, the listener and the timer, so
 * nothing works until it has run.
 */
package com.github.velbelio.HealthRegen;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class HealthRegen extends JavaPlugin implements Listener{
	/**
	 * Shared by the command, the timer and the listener. Entries are added but never removed here,
	 * and the set subcommand does not check whether a player is already listed.
	 */
	List<Player> regeningplayers = new ArrayList<Player>();
	/**
	 * Health added to each listed player on every timer run. The rate subcommand keeps it between
	 * 0 and 20, and a rate of 0 stops listed players from healing at all.
	 */
	int rate = 1;
	
	/**
	 * Returns true when Integer.parseInt accepts s. Both "abc" and values beyond int range, such
	 * as "3000000000", give false.
	 */
	public static boolean isInt(String s) {
		try {
			Integer.parseInt(s);
		} catch(NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	public void onEnable(){	
		getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "+----------------------------------------+");
		getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "|       " + ChatColor.WHITE + "Health Regen " + this.getDescription().getVersion() + " - Enabled" + ChatColor.GREEN + "       |");
		getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "+----------------------------------------+");
		getCommand("regen").setExecutor(this);
		getServer().getPluginManager().registerEvents(this, this);
		
		// Every 10 ticks, heal listed players by the current rate, capped at 20
		getServer().getScheduler().runTaskTimer(this, new Runnable() {
			public void run() {
			    if (regeningplayers!= null) {
					for (Player p : getServer().getOnlinePlayers()) {
						if (regeningplayers.contains(p)) {
							if (p.getHealth() != 20) {
								// Example: health 19 with rate 3 gives 22, which is over 20, so
								// health is set to 20 instead.
								if (p.getHealth() + rate > 20) {
									p.setHealth(20);
								} else {
									p.setHealth(p.getHealth() + rate);
								}
							}
						}
					}
			    }
			}
		}, 10L, 10L);
	    }
	    
	    public void onDisable() {
	    	getServer().getConsoleSender().sendMessage(ChatColor.RED + "+----------------------------------------+"); 
	    	getServer().getConsoleSender().sendMessage(ChatColor.RED + "|       " + ChatColor.WHITE + "Health Regen " + this.getDescription().getVersion() + " - Disabled" + ChatColor.RED + "      |");
	    	getServer().getConsoleSender().sendMessage(ChatColor.RED + "+----------------------------------------+");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player player = null;
		if (sender instanceof Player) {
			player = (Player) sender;
		}
		if (cmd.getName().equalsIgnoreCase("regen")) {
			if (args.length == 0) {
				sender.sendMessage(cmd.getUsage());
				return true;
			}
			if (args[0].equalsIgnoreCase("set")) {
				// A player with no names given adds itself, but the console has no one to add, so
				// it gets the usage text.
				if (player == null && args.length < 2) {
					sender.sendMessage("Console must spesify player args.");
					sender.sendMessage(cmd.getUsage());
					return true;
				} else if (player != null && args.length < 2) {
					regeningplayers.add(player);
					return true;
				}
				for (int i = 1; i < args.length; i++) {
					String s = args[i];
					try {
						 // getPlayer returns null for a name that matches no online player.
						 // requireNonNull turns that null into an exception, so the catch reports
						 // the name and the loop goes on with the remaining names.
						 regeningplayers.add(Objects.requireNonNull(getServer().getPlayer(s)));
					} catch(Exception ex) {
						sender.sendMessage("Player " + s + " not added.");
					}
				}
				return true;
			} else if (args[0].equalsIgnoreCase("rate")) {
				if (args.length >1) {
					if (isInt(args[1])) {
						// Out-of-range numbers are clamped rather than rejected: "25" sets the
						// rate to 20 and "-3" sets it to 0.
						if(Integer.parseInt(args[1]) >= 20) {
							rate = 20;
							sender.sendMessage("Regenrate was set to max.");
						} else if (Integer.parseInt(args[1]) <= 0) {
							rate = 0;
							sender.sendMessage("Regenrate was set to min.");
						} else {
							rate = Integer.parseInt(args[1]);
							sender.sendMessage("Regenrate was set to " + rate + ".");
						}
					}else {
						sender.sendMessage("You must specify a whole number.");
					}
				} else {
					sender.sendMessage("Syntax error! /regen rate <int 0-20> is the proper syntax.");
				}
				return true;
			} else {
				// An unknown subcommand returns false, which lets Bukkit send the command's usage
				// message.
				return false;
			}
		} else {
			return false;
		}
	}

	// Cancels normal health regain for players on the regen list
	@EventHandler
	public void onEntityRegainHealth(EntityRegainHealthEvent event) {
		if (event.getEntityType() == EntityType.PLAYER) {
			Player player = (Player)event.getEntity();
			if (regeningplayers.contains(player)) {
				event.setCancelled(true);
			}
		}
	}
}
