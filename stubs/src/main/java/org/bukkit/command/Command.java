// Stand-in for Bukkit's Command.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	String name;
	String usage;
	JavaPlugin executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}

	public void setExecutor(JavaPlugin executor) {
		this.executor = executor;
	}

	/**
	 * Unlike Bukkit's PluginCommand, sends the usage text unaltered, even when empty.
	 */
	public void execute(CommandSender sender, String[] args) {
		if (!executor.onCommand(sender, this, name, args)) {
			sender.sendMessage(usage);
		}
	}
}
