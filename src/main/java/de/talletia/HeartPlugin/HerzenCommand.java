/*
 * Builds and opens the /herzen menu for a player and fills the three follow-up menus that
 * HeartPlugin's click handler opens. The four inventories are static and shared by every player,
 * and each run of the command overwrites their contents. The follow-up menus therefore stay empty
 * until /herzen has run at least once. The click handler identifies these menus by title and their
 * items by material, so titles and materials here must stay in step with it.
 */
package de.talletia.HeartPlugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HerzenCommand implements CommandExecutor {

	
	/**
	 * Nine-slot inventories with no holder; their titles are the keys HeartPlugin matches views
	 * on.
	 */
	public static Inventory mainGui = Bukkit.createInventory(null, 9, ChatColor.AQUA + "Herzen");
	public static Inventory invGreen = Bukkit.createInventory(null, 9, "Erklärung"); 
	public static Inventory rly = Bukkit.createInventory(null, 9, "Bestätigen");
	public static Inventory reactivate = Bukkit.createInventory(null, 9, "Reaktivieren des Herz-Systems");

	
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
		// Returning true for non-player senders as well means Bukkit shows them no usage message.
		if(!(sender instanceof Player)) {
    		sender.sendMessage("Nur ein Spieler kann diesen Command ausführen!");
    		return true;
    	}
		
		
		
		Player p = (Player) sender;
		ItemStack explain = new ItemStack(Material.GREEN_WOOL);
		ItemStack dontUse = new ItemStack(Material.RED_WOOL);
		ItemStack chatMuteTrue = new ItemStack(Material.BARRIER);
		ItemStack chatMuteFalse = new ItemStack(Material.STONE_BUTTON);
		// One filler stack fills every unused slot across all four menus; the click handler has no
		// case for its material, so clicking it only gets cancelled.
		ItemStack placeHolder = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
		ItemStack activateAgain = new ItemStack(Material.CYAN_WOOL);
	
		
		
		ItemMeta explainMeta = explain.getItemMeta();
		ItemMeta dontUseMeta = dontUse.getItemMeta();
		ItemMeta chatMuteTrueMeta = chatMuteTrue.getItemMeta();
		ItemMeta chatMuteFalseMeta = chatMuteFalse.getItemMeta();
		ItemMeta placeHolderMeta = placeHolder.getItemMeta();
		ItemMeta activateAgainMeta = activateAgain.getItemMeta();
		
		
		
		explainMeta.setDisplayName("Erklärung");
		dontUseMeta.setDisplayName("DEAKTIVIEREN");
		chatMuteTrueMeta.setDisplayName("Mute die Nachrichten für Extraherzen im Chat");
		chatMuteFalseMeta.setDisplayName("Endmute die Nachrichten für Extraherzen im Chat");
		placeHolderMeta.setDisplayName("");
		activateAgainMeta.setDisplayName("Wiederaktivieren des Herz-Systems");
		
		
		
		explain.setItemMeta(explainMeta);
		dontUse.setItemMeta(dontUseMeta);
		chatMuteTrue.setItemMeta(chatMuteTrueMeta);
		chatMuteFalse.setItemMeta(chatMuteFalseMeta);
		placeHolder.setItemMeta(placeHolderMeta);
		activateAgain.setItemMeta(activateAgainMeta);
		
		
		
		// Slot order: explanation at 0, mute at 2, reactivate at 4, unmute at 6 and deactivate at
		// 8, with panes between.
		ItemStack[] menuItems = {explain, placeHolder, chatMuteTrue, placeHolder, activateAgain, placeHolder, chatMuteFalse, placeHolder, dontUse};
		mainGui.setContents(menuItems);
		// The main menu opens before the other menus are filled, which works because those are
		// only reached by a later click.
		p.openInventory(mainGui);
		
		
		//Erklärungen
		
		ItemStack erkOne = new ItemStack(Material.NAME_TAG);
		ItemStack erkTwo = new ItemStack(Material.NAME_TAG);
		ItemStack erkThree = new ItemStack(Material.NAME_TAG);
		ItemStack back = new ItemStack(Material.ORANGE_WOOL);
		
		
		ItemMeta erkOneMeta = erkOne.getItemMeta();
		ItemMeta erkTwoMeta = erkTwo.getItemMeta();
		ItemMeta erkThreeMeta = erkThree.getItemMeta();
		ItemMeta backMeta = back.getItemMeta();
		
		erkOneMeta.setDisplayName("Alle 20 Advancements/Rezepte bekommst du 1 halbes Herz");
		erkTwoMeta.setDisplayName("Wenn nach deaktivierung umentscheidest -> komplett reset");
		// The 50 in this text is fixed and separate from the configurable value HeartPlugin uses
		// after all advancements.
		erkThreeMeta.setDisplayName("Alle Advancements/Rezepte unlocked -> 50 Herzen");
		backMeta.setDisplayName("Zurück...");
		
		erkOne.setItemMeta(erkOneMeta);
		erkTwo.setItemMeta(erkTwoMeta);
		erkThree.setItemMeta(erkThreeMeta);
		back.setItemMeta(backMeta);
		
		ItemStack[] guiGreenItems = {erkOne, erkTwo, erkThree, placeHolder, placeHolder, placeHolder, placeHolder, placeHolder, back};
		invGreen.setContents(guiGreenItems);
		
		
		
		
		//Wollen sie das wirklich deaktivieren?
		
		ItemStack reallyYes = new ItemStack(Material.RED_WOOL);
		// In the confirmation menu red wool means yes and green means no, matching the Bestätigen
		// branch in HeartPlugin.
		ItemStack reallyNo = new ItemStack(Material.GREEN_WOOL);
		
		ItemMeta reallyYesMeta = reallyYes.getItemMeta();
		ItemMeta reallyNoMeta = reallyNo.getItemMeta();
		
		reallyYesMeta.setDisplayName("Ja, deaktivieren");
		reallyNoMeta.setDisplayName("Nein, nicht aktivieren");
		
		reallyYes.setItemMeta(reallyYesMeta);
		reallyNo.setItemMeta(reallyNoMeta);
		
		ItemStack[] bestItems = {placeHolder, placeHolder, reallyYes, placeHolder, placeHolder, placeHolder, reallyNo, placeHolder, placeHolder};
		rly.setContents(bestItems);
		
		
		
		
		
		//Übersicht über reactive
		
		
		ItemStack reactivateAccept = new ItemStack(Material.GREEN_WOOL);
		ItemStack reactivateDontAccept = new ItemStack(Material.RED_WOOL);
		
		ItemMeta reactivateAcceptMeta = reactivateAccept.getItemMeta();
		ItemMeta reactivateDontAcceptMeta = reactivateDontAccept.getItemMeta();
	
		reactivateAcceptMeta.setDisplayName("Ja, wieder einschalten");
		// The lore warns that accepting resets advancements and recipes, which is what the green
		// wool branch for this menu does.
		List<String> loreList = new ArrayList<String>();
		loreList.add("Damit setzt du alle Advancements zurück");
		loreList.add("Damit setzt du alle Rezepte zurück");
		reactivateAcceptMeta.setLore(loreList);
		reactivateDontAcceptMeta.setDisplayName("Nein, lieber nicht aktivieren");

		reactivateAccept.setItemMeta(reactivateAcceptMeta);
		reactivateDontAccept.setItemMeta(reactivateDontAcceptMeta);
		
		
		ItemStack[] reactiveItems = {placeHolder, placeHolder, reactivateAccept, placeHolder, placeHolder, placeHolder, reactivateDontAccept, placeHolder, placeHolder};
		reactivate.setContents(reactiveItems);
		
		return true;
	}

}
