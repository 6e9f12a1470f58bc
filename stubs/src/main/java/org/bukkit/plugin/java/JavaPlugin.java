// Stand-in for Bukkit's JavaPlugin and a server: main runs plugin.yml's plug-in.
package org.bukkit.plugin.java;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public abstract class JavaPlugin {
	static Properties description = new Properties();
	Map<String, Player> players = new LinkedHashMap<>();
	Command command;
	List<Runnable> runsEachLine = new ArrayList<>();
	List<Listener> listeners = new ArrayList<>();

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

	public JavaPlugin getServer() {
		return this;
	}

	public JavaPlugin getScheduler() {
		return this;
	}

	public JavaPlugin getPluginManager() {
		return this;
	}

	public JavaPlugin getDescription() {
		return this;
	}

	public String getVersion() {
		return description.getProperty("version");
	}

	public CommandSender getConsoleSender() {
		return System.out::println;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Command getCommand(String name) {
		return command = new Command(name, description.getProperty("usage"));
	}

	/**
	 * Ignores plugin and delay, unlike Bukkit; it queues the task once per period up to 80, so a
	 * period of 20 runs it four times per input line.
	 */
	public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		for (long tick = period; tick <= 80; tick += period) {
			runsEachLine.add(task);
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public static void main(String[] args) throws Exception {
		description.load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).newInstance();
		for (String name : args) {
			plugin.players.put(name, new Player(name));
		}
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			List<String> words = new ArrayList<>(Arrays.asList(in.nextLine().split(" ")));
			CommandSender sender = plugin.players.containsKey(words.get(0)) ? plugin.players.get(words.remove(0)) : plugin.getConsoleSender();
			if (!words.isEmpty() && plugin.command.getName().equals(words.remove(0))) {
				plugin.command.execute(sender, words.toArray(new String[0]));
			}
			for (Runnable task : plugin.runsEachLine) {
				task.run();
			}
			// Stands in for natural regeneration: each player below 20 gains one point per line
			// unless a handler cancels the event.
			for (Player player : plugin.players.values()) {
				if (player.getHealth() < 20) {
					EntityRegainHealthEvent event = new EntityRegainHealthEvent(player);
					for (Listener listener : plugin.listeners) {
						for (Method method : listener.getClass().getMethods()) {
							if (method.isAnnotationPresent(EventHandler.class)) {
								method.invoke(listener, event);
							}
						}
					}
					if (!event.isCancelled()) {
						player.setHealth(player.getHealth() + 1);
					}
				}
			}
		}
		plugin.onDisable();
	}
}
