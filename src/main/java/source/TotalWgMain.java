/*
 * Turns short player commands into batches of region commands that define a region and set its
 * flags. onEnable saves the plugin config with its defaults and fills the static instance and
 * config fields. onCommand then handles six command names: plot, room, pvproom, city, pvp and
 * safe. Each branch checks its own permission node and the argument count, then has the player run
 * a fixed series of region commands in order, building each one from the given names.
 */
package source;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * instance and config are null until onEnable has run, so other code can only read them after the
 * plugin is enabled.
 */
public class TotalWgMain extends JavaPlugin{
	public static TotalWgMain instance;
	public static FileConfiguration config;
	
	public void onEnable() {
		instance = this;
		config = this.getConfig();
		// Setting copyDefaults before saveConfig makes the saved file also hold the default keys
		// that are missing from the stored config.
		config.options().copyDefaults(true);
		saveConfig();
	}
	
	public void onDisable() {
	}
	/**
	 * Every path returns true, so Bukkit never shows the command's usage text itself. A sender
	 * without the permission gets no reply at all.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Players are required because each branch runs its steps through player.performCommand,
		// which only exists on Player.
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "Only players can use this command");
			return true;
		}
		Player player = (Player) sender;
	 // The command name is compared without regard to case, so each alias or capitalisation
	 // reaches the same branch.
	 if(cmd.getName().equalsIgnoreCase("plot")){
	    		if(player.hasPermission(new Permission("total.plot"))){
		 			
		 		  // With one argument, for example "/plot a", the count is 1, below 2, so only the
		 		  // usage line is sent and no region is made.
		 		  if(args.length < 2){ // plot name and city name are both required
		 		    player.sendMessage(ChatColor.RED + "/plot <plotname> <cityname>");
		 		   }
		 		  
		 		  else if(args.length > 0){
		 		    	
		 		    String plot = args[0];
		 		    String citta = args[1];
		 		    // performCommand drops one leading slash, so this runs the double-slash
		 		    // selection command. It must come before "region define" so the new region
		 		    // spans the selection stretched to full height.
		 		    player.performCommand("/expand vertical");
		 		    // The region must be defined before setparent and the flags, because those
		 		    // commands name it. The city named in setparent must already exist as a
		 		    // region.
		 		    player.performCommand("region define " + plot);
		 		    player.performCommand("region setparent " + plot + " " + citta);
		 		    // Priority 1 puts the plot above a city made with priority 0, so where they
		 		    // overlap the plot's flags win, for example its chest-access allow.
		 		    player.performCommand("region setpriority " + plot + " 1");
		 		    player.performCommand("region flag " + plot + " pvp deny");
		 		    player.performCommand("region flag " + plot + " fire-spread deny");
		 		    player.performCommand("region flag " + plot + " mob-spawning deny");
		 		    player.performCommand("region flag " + plot + " potion-splash deny");
		 		    player.performCommand("region flag " + plot + " creeper-explosion deny");
		 		    player.performCommand("region flag " + plot + " tnt deny");
		 		    player.performCommand("region flag " + plot + " chest-access allow");
		 		    // The greeting shown on entry is the plot's own name.
		 		    player.performCommand("region flag " + plot + " greeting " +plot);
		 		    // The success message is sent without checking whether any dispatched command
		 		    // worked. Each one runs with the player's own permissions.
		 		    player.sendMessage(ChatColor.GREEN + "Plot Created!");
		 		    }
		 		}
	    	}
	 
	  	else if(cmd.getName().equalsIgnoreCase("room")){
	    		if(player.hasPermission(new Permission("total.room"))){
		 			
		 		   if(args.length < 2){ // room name and city name are both required
		 		    player.sendMessage(ChatColor.RED + "/room <roomname> <cityname>");
		 		    }
		 		   
		 		   else if(args.length > 0){
		 		    	
		 		    String room = args[0];
		 		    String citta = args[1];
		 		    // The same steps as a plot, without the vertical expand, so the region keeps
		 		    // the selection's exact height.
		 		    player.performCommand("region define " + room);
		 		    player.performCommand("region setparent " + room + " " + citta);
		 		    player.performCommand("region setpriority " + room + " 1");
		 		    player.performCommand("region flag " + room + " pvp deny");
		 		    player.performCommand("region flag " + room + " fire-spread deny");
		 		    player.performCommand("region flag " + room + " mob-spawning deny");
		 		    player.performCommand("region flag " + room + " potion-splash deny");
		 		    player.performCommand("region flag " + room + " creeper-explosion deny");
		 		    player.performCommand("region flag " + room + " tnt deny");
		 		    player.performCommand("region flag " + room + " chest-access allow");
		 		    player.performCommand("region flag " + room + " greeting " +room);
		 		    player.sendMessage(ChatColor.GREEN + "Room Created!");
		 		    }
		 		}
	    	}
	  	
	  	else if(cmd.getName().equalsIgnoreCase("pvproom")){
	    		if(player.hasPermission(new Permission("total.pvproom"))){
	    			
		 		   if(args.length == 0){
		 		    player.sendMessage(ChatColor.RED + "/pvproom <roomname>");
		 		    }
		 		   
		 		   else if(args.length > 0){
		 		    	
		 		    String room = args[0];
		 		    // A pvproom has no parent. Its priority of 1 with pvp allow overrides pvp deny
		 		    // from any overlapping priority-0 region.
		 		    player.performCommand("region define " + room);
		 		    player.performCommand("region setpriority " + room + " 1");
		 		    player.performCommand("region flag " + room + " pvp allow");
		 		    player.performCommand("region flag " + room + " fire-spread deny");
		 		    player.performCommand("region flag " + room + " mob-spawning deny");
		 		    player.performCommand("region flag " + room + " potion-splash allow");
		 		    player.performCommand("region flag " + room + " creeper-explosion deny");
		 		    player.performCommand("region flag " + room + " tnt deny");
		 		    player.performCommand("region flag " + room + " chest-access allow");
		 		    player.performCommand("region flag " + room + " greeting " +room);
		 		    player.sendMessage(ChatColor.GREEN + "PvP-Room Created!");
		 		    }
		 		}
	    	}
	  	else if(cmd.getName().equalsIgnoreCase("city")){
	    		if(player.hasPermission(new Permission("total.city"))){
		 			
		 		if(args.length == 0){
		 		    player.sendMessage(ChatColor.RED + "/city <cityname>");
		 		    }
		 		   
		 		else if(args.length > 0){
		 		    	
		 		    String citta = args[0];
		 		    
		    		player.performCommand("/expand vertical");
		 		    // Passing the player's name after the region name adds the player as an owner
		 		    // of the new city.
		 		    player.performCommand("region define " + citta+ " " + player.getName());
		 		    
		 		    // Only the city denies build. Plots and rooms set at priority 1 inside it
		 		    // leave build unset.
		 		    player.performCommand("region flag " + citta + " build deny");
		 		    player.performCommand("region flag " + citta + " pvp deny");
		 		    player.performCommand("region flag " + citta + " fire-spread deny");
		 		    player.performCommand("region flag " + citta + " mob-spawning deny");
		 		   player.performCommand("region flag " + citta + " tnt deny");
		 		   player.performCommand("region flag " + citta + " potion-splash deny");
		 		   player.performCommand("region flag " + citta + " creeper-explosion deny");
		 		   player.performCommand("region flag " + citta + " greeting " + citta);
		 		   
		 		    // Priority is set last, after the flags. A value of 0 keeps the city below its
		 		    // child plots and rooms.
		 		    player.performCommand("region setpriority " + citta + " 0"); 
		 		    player.sendMessage(ChatColor.GREEN + "City Created!"); 
		 		}
	    		}
	    	}
	  	
	  	else if(cmd.getName().equalsIgnoreCase("pvp")){
	    		if(player.hasPermission(new Permission("total.pvp"))){
		 			
		 		if (args.length == 0){
		 		    player.sendMessage(ChatColor.RED + "/pvp <arena_name>");
		 		}
		 		   
		 		else if(args.length > 0){
		 		    	
		 		    String arena = args[0];
		 		    
		    		player.performCommand("/expand vertical");
		 		    // The arena is owned by the player and denies build. It allows pvp and
		 		    // potion-splash at priority 1.
		 		    player.performCommand("region define " + arena+ " " + player.getName());
		 		    
		 		    player.performCommand("region flag " + arena + " build deny");
		 		    player.performCommand("region flag " + arena + " pvp allow");
		 		    player.performCommand("region flag " + arena + " fire-spread deny");
		 		    player.performCommand("region flag " + arena + " mob-spawning deny");
		 		    player.performCommand("region flag " + arena + " tnt deny");
		 		    player.performCommand("region flag " + arena + " potion-splash allow");
		 		    player.performCommand("region flag " + arena + " creeper-explosion deny");
		 		    player.performCommand("region flag " + arena + " greeting " + arena);
		 		   
		 		    player.performCommand("region setpriority " + arena + " 1"); 
		 		    player.sendMessage(ChatColor.GREEN + "PvP Area Created!"); 
		 		}
	    		}
	    	}
	  	
	  	else if(cmd.getName().equalsIgnoreCase("safe")){
    		if(player.hasPermission(new Permission("total.safe"))){
				 			
				if(args.length == 0){
					player.sendMessage(ChatColor.RED + "/region <nomeregion>");
				}
				    	
				else if(args.length > 0){	 
				    String region = args[0];
				    player.performCommand("/expand vertical");
				    // A safe region sets no priority and no parent. It adds invincible allow and
				    // blocks item-frame destruction by entities.
				    player.performCommand("region define " + region + " " + player.getName());
				    player.performCommand("region flag " + region + " pvp deny");
				    player.performCommand("region flag " + region + " fire-spread deny");
				    player.performCommand("region flag " + region + " mob-spawning deny");
				    player.performCommand("region flag " + region + " potion-splash deny");
				    player.performCommand("region flag " + region + " creeper-explosion deny");
				    player.performCommand("region flag " + region + " invincible allow");
				    player.performCommand("region flag " + region + " tnt deny");
				    player.performCommand("region flag " + region + " entity-item-frame-destroy deny");
			 		player.performCommand("region flag " + region + " greeting " + region);
			 		player.sendMessage(ChatColor.GREEN + "Safe Created!"); 
			 	}
			}
		}	    
		// Reached after every branch, including unknown command names.
		return true;
	}
}
