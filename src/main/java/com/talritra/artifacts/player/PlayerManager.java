/*
 * Keeps a static registry of PlayerObject entries, one per player UUID, and looks players up by
 * id. The add methods skip a UUID that is already present. A new PlayerObject applies stats while
 * it is being built. If that throws, the exception is swallowed and no entry is added.
 */
package com.talritra.artifacts.player;

import com.talritra.artifacts.Artifacts;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;

public class PlayerManager {

	public static List<PlayerObject> playerObjects = new ArrayList<PlayerObject>();
	
	/**
	 * Scans online players only, so the id of an offline player yields null.
	 */
	public static Player getPlayer(UUID Id) {
		for(Player p : Artifacts.plugin.getServer().getOnlinePlayers()){
			if(Id.equals(p.getUniqueId()))
			{
				return p;
			}
		}
		return null;
	}
	
	/**
	 * Returns null for a player who was never registered or has already been removed.
	 */
	public static PlayerObject getPlayer(Player player){
		for(PlayerObject p : playerObjects){
			if(p.Id.equals(player.getUniqueId()))
			{
				return p;
			}
		}
		return null;
	}

	public static void AddPlayerObject(Player player){
		try {
			for(PlayerObject p : playerObjects){
				if(p.Id.equals(player.getUniqueId())){
					return;
				}
			}
			playerObjects.add(new PlayerObject(player.getUniqueId()));
			System.out.println(playerObjects.get(0).Id);
		}catch(Exception x){
			
		}
	}
	
	public static void AddPlayerObject(UUID Id){
		try {
			for(PlayerObject p : playerObjects){
				if(p.Id.equals(Id)){
					return;
				}
			}
			playerObjects.add(new PlayerObject(Id));
		}catch(Exception x){
			
		}
	}
	
	public static void RemovePlayerObject(Player player){
		try {
			for(PlayerObject p : playerObjects){
				if(p.Id.equals(player.getUniqueId())){
					playerObjects.remove(p);
				}
			}
		}catch(Exception x){
			
		}
	}
	
	public static void RemovePlayerObject(UUID Id){
		try {
			for(PlayerObject p : playerObjects){
				if(p.Id.equals(Id)){
					playerObjects.remove(p);
				}
			}
		}catch(Exception x){
			
		}
	}
	
}
