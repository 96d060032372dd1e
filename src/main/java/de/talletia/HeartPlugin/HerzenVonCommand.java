/*
 * Reports how many hearts a named player has, read from the stored health points in HeartPlugin's
 * config. The argument is used verbatim as the key prefix, so it must match the display name the
 * key was written under.
 */
package de.talletia.HeartPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class HerzenVonCommand implements CommandExecutor{
	
	/**
	 * Looked up by name when the executor is constructed in onEnable, when this plugin is already
	 * registered.
	 */
	Plugin mainPl = Bukkit.getPluginManager().getPlugin("HeartPlugin");

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
		
		if(args.length >= 1) {
			String player = args[0];
			
			Bukkit.getServer().getPlayer(player);
			// getInt yields 0 for a missing key, so an unknown name takes this branch.
			if(mainPl.getConfig().getInt(player + " Herzen") == 0) {
				sender.sendMessage("§c§l(!) §c/herzenvon <spieler>, achte auf richtige Namenschreibweise!");
				sender.sendMessage(ChatColor.AQUA + "(!) Es kann aber auch sein, dass dieser Spieler noch nie auf dem Server war!");
			} else if(mainPl.getConfig().getDouble(player + " Herzen") > 0) {
				
				// Stored health points are halved for display: 2 gives 1 Herz, 4 gives 2 Herzen
				// through integer division, and 3 gives 1.5 Herzen through the double.
				if((mainPl.getConfig().getDouble(player + " Herzen") / 2) == 1) {
					sender.sendMessage(player + " hat " + mainPl.getConfig().getInt(player + " Herzen") / 2 + " Herz.");
				} else if((mainPl.getConfig().getDouble(player + " Herzen") / 2) > 0) {
					
					if((mainPl.getConfig().getDouble(player + " Herzen") % 2) == 0) {
						sender.sendMessage(player + " hat " + mainPl.getConfig().getInt(player + " Herzen") / 2 + " Herzen.");
					} else if((mainPl.getConfig().getDouble(player + " Herzen") % 2) != 0) {
						sender.sendMessage(player + " hat " + (mainPl.getConfig().getDouble(player + " Herzen") / 2) + " Herzen.");
					}
				}
			}
		} else {
			// Without an argument only the usage line is sent; true is returned in every case.
			sender.sendMessage("§c§l(!) §c/herzenvon <spieler>");
		}
		
		return true;
	}
	
}
