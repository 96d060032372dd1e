/*
 * Tracks a per-player max-health value in the plugin's config and drives the /herzen menus. Each
 * player's entries are keys made from the display name plus a suffix: stored health points, a
 * participation flag, a chat flag, a total advancement count and a counter that rolls over at 20.
 * Joining seeds these defaults and applies the stored health, and each advancement bumps both
 * counters and may raise health. Clicks in the four menu inventories built by HerzenCommand are
 * routed by view title and item material. onEnable writes the global defaults and registers this
 * listener and both command executors.
 */
package de.talletia.HeartPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class HeartPlugin extends JavaPlugin implements Listener{
	
	/**
	 * One config object serves the plugin's whole lifetime; every handler reads and writes through
	 * it and calls saveConfig after changes so they reach disk.
	 */
	FileConfiguration config = getConfig();
	

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		
		//config sachen
		config.addDefault(player.getDisplayName() + " Herzen", config.getInt("Standart Anzahl an Herzen"));
		config.addDefault(player.getDisplayName() + " macht mit", true);
		config.addDefault(player.getDisplayName() + " chat enabled", true);
		config.addDefault(player.getDisplayName() + " AdvancementsMade", 0);
		config.addDefault(player.getDisplayName() + " steps to 20", 0);
		// addDefault alone only registers fallbacks; copyDefaults(true) copies keys missing from
		// the file into it so saveConfig writes them, while a returning player's existing keys
		// keep their values.
		config.options().copyDefaults(true);
		saveConfig();
		
		if(config.getBoolean(player.getDisplayName() + " macht mit")== true) {
			// The stored value is in health points and is written to the base value only when it
			// differs from the current attribute; the global default of 2 gives one heart.
			if(config.getInt(player.getDisplayName() + " Herzen") == player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()) {
			} else {
				player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(config.getInt(player.getDisplayName() + " Herzen"));
			}
			
			player.sendMessage("Tippe: /herzen, um dich mit deiner");
			player.sendMessage("Herzenslage vertraut zu machen!");
		} else {
			// Non-participants keep whatever max health they currently have; nothing is changed
			// for them here.
			player.sendMessage("Du spielst mit normalen herzen,");
			player.sendMessage("wenn du den modus umstellen willst, tippe /herzen!");
		}
	}
	
	@EventHandler
	public void onPlayerGotAdvancement(PlayerAdvancementDoneEvent e) {
		Player p = e.getPlayer();
		
		// Only participating players advance; both counters are incremented and saved before the
		// threshold checks below read them.
		if(config.getBoolean(p.getDisplayName() + " macht mit")) {
			config.set(p.getDisplayName() + " steps to 20", config.getInt(p.getDisplayName() + " steps to 20") + 1);
			config.set(p.getDisplayName() + " AdvancementsMade", config.getInt(p.getDisplayName() + " AdvancementsMade") + 1);
			config.options().copyDefaults(true);
			saveConfig();
			
			// Fires only on the exact count of 927. The configured heart count is doubled into
			// health points, so the default 50 gives 100 health, and the same doubled value is
			// stored as the player's Herzen entry.
			if(config.getInt(p.getDisplayName() + " AdvancementsMade") == 927) {
				p.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(config.getInt("Anzahl an Herzen nach Kompletation aller Advancements/Rezepte") * 2);
				config.set(p.getDisplayName() + " Herzen", config.getInt("Anzahl an Herzen nach Kompletation aller Advancements/Rezepte") * 2);
				Bukkit.broadcastMessage(ChatColor.AQUA +  p.getDisplayName() + " hat alle Advancements gemeißtert und jetzt " + config.getInt("Anzahl an Herzen nach Kompletation aller Advancements/Rezepte") + " Herzen!");	
				config.options().copyDefaults(true);
				saveConfig();
			}
			
			// Every 20th advancement resets the step counter to 0 and adds 1 health point (half a
			// heart). The attribute is set from the stored value plus one before the stored value
			// is raised, so both end equal, e.g. stored 2 becomes 3.
			if(config.getInt(p.getDisplayName() + " steps to 20") == 20) {
				config.set(p.getDisplayName() + " steps to 20", 0);
				p.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(config.getInt(p.getDisplayName() + " Herzen") + 1);
				config.set(p.getDisplayName() + " Herzen", config.getInt(p.getDisplayName() + " Herzen") + 1);
				config.options().copyDefaults(true);
				saveConfig();
				
				// The chat flag only suppresses this message; health is raised either way.
				if(config.getBoolean(p.getDisplayName() + " chat enabled")) {	
					p.sendMessage("Gut gemacht, deine Leben wurden um 1 halbes Herz erhöht!");
				}
			}
		}
	}


	
	@EventHandler
	public void clickEvent(InventoryClickEvent event) {
		Player p = (Player) event.getWhoClicked();
		
		// clicks outside the inventory or on empty slots carry no item
		if(event.getCurrentItem() == null) {
			return;
		}
		
		// Menus are recognised only by their exact title, which must stay identical to
		// HerzenCommand's titles, AQUA colour code included. Within a menu the item material, not
		// the slot, picks the action, so the same wool colour means different things in different
		// menus.
		if(event.getView().getTitle().equals(ChatColor.AQUA + "Herzen")) {
			switch(event.getCurrentItem().getType()) {
			case GREEN_WOOL:
				p.closeInventory();
				p.openInventory(HerzenCommand.invGreen);
				break;
			case RED_WOOL:
				// Red wool leads to the confirmation menu rather than opting out directly, and
				// only for players still taking part.
				if(config.getBoolean(p.getDisplayName() + " macht mit") == true) {
					p.closeInventory();
					p.openInventory(HerzenCommand.rly);
				} else {
					p.sendMessage("Du machst bereits nicht mit!");
				}
				break;
			// STONE_BUTTON turns messages on and BARRIER turns them off; both act only for
			// participants.
			case STONE_BUTTON:
				if(config.getBoolean(p.getDisplayName() + " macht mit") == true) {
				config.set(p.getDisplayName() + " chat enabled", true);
				config.options().copyDefaults(true);
				saveConfig();
				p.sendMessage("Die Nachrichten wurden aktiviert");
				} else {
					p.sendMessage("Du nimmst nichtmal am System teil!");
				}
				break;
			case BARRIER:
				if(config.getBoolean(p.getDisplayName() + " macht mit") == true) {
				config.set(p.getDisplayName() + " chat enabled", false);
				config.options().copyDefaults(true);
				saveConfig();
				p.sendMessage("Die Nachrichten wurden deaktiviert");
				} else {
					p.sendMessage("Du nimmst nichtmal am System teil!");
				}
				break;
			case CYAN_WOOL:
				if(config.getBoolean(p.getDisplayName() + " macht mit") == false) {
					p.closeInventory();
					p.openInventory(HerzenCommand.reactivate);
				} else {
					p.sendMessage("Du bist bereits im System!");
				}
				break;
			}
			// Cancelling keeps the player from taking items out of the shared menu inventory.
			event.setCancelled(true);
		}
		if(event.getView().getTitle().equals("Erklärung")) {
			switch(event.getCurrentItem().getType()) {
			case ORANGE_WOOL:
				p.closeInventory();
				p.openInventory(HerzenCommand.mainGui);
			}
			event.setCancelled(true);
		}
		if(event.getView().getTitle().equals("Bestätigen")) {
			switch(event.getCurrentItem().getType()) {
			case GREEN_WOOL: 
				p.closeInventory();
				p.openInventory(HerzenCommand.mainGui);
				break;
			case RED_WOOL:
				// Opting out clears the flag and sets the attribute to 20, but leaves the stored
				// Herzen value and counters untouched.
				config.set(p.getDisplayName() + " macht mit", false);
				config.options().copyDefaults(true);
				saveConfig();
				p.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(20);
				p.closeInventory();
				break;
			}
			event.setCancelled(true);
		}
		if(event.getView().getTitle().equals("Reaktivieren des Herz-Systems")) {
			switch(event.getCurrentItem().getType()) {
			case GREEN_WOOL:
				// Rejoining is a full reset: health back to the configured default, advancements
				// and recipes revoked, both counters zeroed and Herzen set to the default, all
				// saved once below.
				config.set(p.getDisplayName() + " macht mit", true);
				p.sendMessage("Du machst nun wieder beim Herz-System mit");
				p.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(config.getInt("Standart Anzahl an Herzen"));
				// Server commands are issued from the console, targeting the login name.
				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "advancement revoke " + p.getName() + " everything");
				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "recipe take " + p.getName() + " *");
				config.set(p.getDisplayName() + " steps to 20", 0);
				config.set(p.getDisplayName() + " AdvancementsMade", 0);
				config.set(p.getDisplayName() + " Herzen", config.getInt("Standart Anzahl an Herzen"));
				config.options().copyDefaults(true);
				saveConfig();
				p.closeInventory();
				break;
			case RED_WOOL:
				p.closeInventory();
				p.openInventory(HerzenCommand.mainGui);
				break;
			}
			event.setCancelled(true);
		}
	}
	
	
	@Override
	public void onEnable() {
		System.out.println("PLUGIN WURDE GESTARTET!!!!-------------------------------------");
		// Global defaults of 2 health points at start and 50 hearts after completion; they are
		// written here so the join handler finds them.
		config.addDefault("Standart Anzahl an Herzen", 2);
		config.addDefault("Anzahl an Herzen nach Kompletation aller Advancements/Rezepte", 50);
		config.options().copyDefaults(true);
		saveConfig();
		// Registering this object as a listener is what connects the handlers above; both command
		// names must be declared for this plugin for getCommand to find them.
		getServer().getPluginManager().registerEvents(this, this);
		getCommand("herzen").setExecutor(new HerzenCommand());
		getCommand("herzenvon").setExecutor(new HerzenVonCommand());
		
		
		
		super.onEnable();
	}
	@Override
	public void onDisable() {
		System.out.println("PLUGIN WURDE ABGESCHALTET!!!!--------------------------------------");
		super.onDisable();
	}
	

}
