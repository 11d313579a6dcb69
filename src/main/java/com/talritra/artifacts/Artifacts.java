/*
 * Bukkit plugin entry point: on enable it binds the command aliases, registers the event
 * listeners, builds each manager and starts a repeating task that reapplies player stats. The
 * order matters because the managers' constructors reach back through the static plugin handle to
 * the database manager. Reload refreshes the existing managers in place instead of creating new
 * ones.
 */
package com.talritra.artifacts;

import com.talritra.artifacts.ability.AbilityManager;
import com.talritra.artifacts.command.CommandManager;
import com.talritra.artifacts.database.DatabaseManager;
import com.talritra.artifacts.drop.DropManager;
import com.talritra.artifacts.entity.EntityManager;
import com.talritra.artifacts.lang.Language;
import com.talritra.artifacts.listener.EntityDeathListener;
import com.talritra.artifacts.listener.EntitySpawnListener;
import com.talritra.artifacts.listener.EventListener;
import com.talritra.artifacts.listener.PlayerInventoryListener;
import com.talritra.artifacts.listener.PlayerListener;
import com.talritra.artifacts.modifiers.ModifierManager;
import com.talritra.artifacts.permission.PermissionManager;
import com.talritra.artifacts.player.PlayerManager;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Artifacts extends JavaPlugin {
	
	
	/**
	 * Static handle used by other classes to reach the managers; for example, Config's constructor
	 * reads Artifacts.plugin.database.
	 */
	public static Artifacts plugin;
	
	public DatabaseManager database;

	public ModifierManager modifierManager;
	public EntityManager entityManager;
	public DropManager dropManager;
	public Language language;
	public PermissionManager permissions;
	public Config config;
	public AbilityManager abilityManager;
	@Override
	public void onEnable() {
		// This must be assigned before any manager is built, because their constructors read it.
		plugin = this;
		// Each of the four aliases gets its own CommandManager instance.
		getCommand("artifacts").setExecutor(new CommandManager());
		getCommand("artifact").setExecutor(new CommandManager());
		getCommand("arts").setExecutor(new CommandManager());
		getCommand("art").setExecutor(new CommandManager());
		registerEventListeners();
		// The database manager is created before Config and the other managers because their
		// constructors call createDatabaseObject on it.
		database = new DatabaseManager();
		config = new Config();
		modifierManager = new ModifierManager();
		abilityManager = new AbilityManager();
		dropManager = new DropManager();
		entityManager = new EntityManager();
		language = new Language();
		permissions = new PermissionManager();

		// Runs on the main thread with no delay, then every 200 ticks (ten seconds at twenty ticks
		// per second). Each run registers each living online player and applies their stats.
		new BukkitRunnable(){
			public void run() {
				for(Player p : getServer().getOnlinePlayers()){
					// A dead player is skipped until the next run; a failure for one player is
					// printed and the others still get their stats.
					if(p.isDead()) continue;
					try{
				    	PlayerManager.AddPlayerObject(p);
				    	PlayerManager.getPlayer(p).ApplyStats();
					} catch(Exception e){
						e.printStackTrace();
					}
			    }
		    }
		}.runTaskTimer(plugin, 0, 200);		
	}
	
	@Override
	public void onDisable() {
	}
	
	private void registerEventListeners() {
		PluginManager manager = getServer().getPluginManager();
		manager.registerEvents(new PlayerInventoryListener(), this);
		manager.registerEvents(new PlayerListener(), this);
		manager.registerEvents(new EventListener(), this);
		manager.registerEvents(new EntitySpawnListener(), this);
		manager.registerEvents(new EntityDeathListener(), this);
	}
	
	/**
	 * Reloads the existing objects rather than replacing them, so static handles such as
	 * Config.config keep pointing at live data.
	 */
	public void Reload(){
		modifierManager.reload();
		dropManager.reload();
		entityManager.reload();
		language.reload();
		permissions.reload();
		config.reload();
		abilityManager.reload();
	}
}
