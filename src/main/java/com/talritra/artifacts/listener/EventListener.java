/*
 * Keeps PlayerManager's per-player records in step with players as they join, change world, use
 * portals and leave. Joining adds a record and applies stats, a world change applies stats again,
 * and quitting or being kicked removes the record.
 */
package com.talritra.artifacts.listener;

import com.talritra.artifacts.player.PlayerManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventListener implements Listener 
{

    @EventHandler
    void OnPlayerJoin(PlayerJoinEvent e) 
    {
        Player player = e.getPlayer();
        // The record is added before the next line looks it up to apply its stats.
        PlayerManager.AddPlayerObject(player);
        PlayerManager.getPlayer(player).ApplyStats();
    }

    @EventHandler
    void onWorldChange(PlayerChangedWorldEvent e)
    {
        Player player = e.getPlayer();
        // No record is added here, so the lookup relies on one added by a join or portal event.
        PlayerManager.getPlayer(player).ApplyStats();
    }

    /**
     * A portal trip re-adds the player's record.
     */
    @EventHandler
    void onPlayerPortal(PlayerPortalEvent e) 
    {
        Player player = e.getPlayer();
        PlayerManager.AddPlayerObject(player);
    }

    @EventHandler
    void onPlayerQuit(PlayerQuitEvent e) 
    {
        Player player = e.getPlayer();
        PlayerManager.RemovePlayerObject(player);
    }
    
    @EventHandler
    void OnKickEvent(PlayerKickEvent e) 
    {
        Player player = e.getPlayer();
        // The record is removed on a kick as well as on a quit.
        PlayerManager.RemovePlayerObject(player);
    }

}
