// Stand-in for a Minecraft server: the host that loads the plug-in and is driven by lines on its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public class Server {
	final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final File pluginsFolder;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}

	/** Arguments: the plug-in jar (or classes folder). Plug-in data goes to plugins/ here. */
	public static void main(String[] args) throws Exception {
		new Server(new File("plugins")).run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	public void run(File plugin, BufferedReader console) throws Exception {
		pluginManager.loadPlugin(plugin, pluginsFolder);
		String line;
		while ((line = console.readLine()) != null && !line.equals("stop")) {
			String[] words = line.split(" ", 3);
			String verb = words[0];
			String name = words.length > 1 ? words[1] : "";
			Player player = verb.equals("join") ? players.computeIfAbsent(name, Player::new) : players.get(name);
			CommandSender sender = name.equals("console") ? Bukkit.getConsoleSender() : player;
			if (!List.of("join", "advancement", "click", "command").contains(verb)) {
				System.out.println("Unknown verb: " + verb + " (join, advancement, click, command, stop)");
			} else if ((verb.equals("command") ? sender : player) == null) {
				System.out.println("No player online named " + name);
			} else if (verb.equals("join")) {
				pluginManager.callEvent(new PlayerJoinEvent(player));
			} else if (verb.equals("advancement")) {
				pluginManager.callEvent(new PlayerAdvancementDoneEvent(player));
			} else if (verb.equals("click")) {
				click(player, Integer.parseInt(words[2]));
			} else {
				dispatchCommand(sender, words[2]);
			}
		}
		pluginManager.disablePlugins();
	}

	private void click(Player player, int slot) throws ReflectiveOperationException {
		Inventory inventory = player.getOpenInventory();
		if (inventory == null) {
			System.out.println(player.getName() + " has no inventory open");
			return;
		}
		ItemStack item = slot >= 0 && slot < inventory.contents.length ? inventory.contents[slot] : null;
		InventoryClickEvent event = new InventoryClickEvent(player, new InventoryView(inventory.title), item);
		pluginManager.callEvent(event);
		if (!event.isCancelled() && item != null) {
			inventory.contents[slot] = null;
			System.out.println(player.getName() + " takes " + item);
		}
	}

	/**
	 * Only an exact, case-sensitive name matches here; Bukkit's getPlayer also accepts a
	 * case-insensitive start of an online player's name.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = pluginManager.getCommand(words[0]);
		if (command == null) {
			// A command that no plug-in declared is only printed here, and false is returned;
			// Bukkit's server would run it as the game's own command, such as advancement or
			// recipe.
			System.out.println("[Server] a game command, not carried out by this stand-in: " + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
