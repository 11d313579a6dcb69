/*
 * Tags every spawning creature with the name of its spawn reason as plugin-owned spawnReason
 * metadata, which EntityDeathListener later reads to detect spawner mobs.
 */
package com.talritra.artifacts.listener;

import com.talritra.artifacts.Artifacts;

import org.bukkit.entity.Creature;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class EntitySpawnListener implements Listener
{

    @EventHandler
    void onEntitySpawn(CreatureSpawnEvent event)
    {
        if (event.getEntity() instanceof Creature)
        {
            Creature e = (Creature) event.getEntity();
            e.setMetadata("spawnReason", new FixedMetadataValue(Artifacts.plugin, event.getSpawnReason().toString()));
        }
    }
    
}
