/*
 * Runs on every inventory close but acts only on one whose title matches the coloured "Artifacts"
 * title. It stores that inventory's contents in the player's PlayerObject, then reapplies the
 * player's stats.
 */
package com.talritra.artifacts.listener;

import com.talritra.artifacts.player.PlayerManager;
import com.talritra.artifacts.player.PlayerObject;
import com.talritra.artifacts.util.Formats;

import java.io.IOException;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Saves the artifact inventory that /artifacts opened when its player closes it, and reapplies
 * that player's stats.
 */
public class PlayerInventoryListener implements Listener
{

    @EventHandler
    void onInventoryClose(InventoryCloseEvent event)
    {
        // Matching is by title text alone, so any inventory with this exact title is treated as
        // the artifact inventory.
        if (event.getInventory().getTitle().equals(Formats.color("&8&lArtifacts")))
        {
            PlayerObject o = PlayerManager.getPlayer(event.getPlayer());
            try
            {
                o.setArtifactInventory(event.getInventory());
            } catch (IOException e)
            {
                System.out.println(e.getMessage());
            }
            // Stats are reapplied whether or not storing the inventory threw.
            o.ApplyStats();
        }
    }

}
