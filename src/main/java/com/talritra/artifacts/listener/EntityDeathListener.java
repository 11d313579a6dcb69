/*
 * Adds generated artifacts to the drops of creatures killed by a player. It reads the spawnReason
 * metadata that EntitySpawnListener sets, matches the creature's type to a configured
 * EntityObject, and then uses that object's drop table, rarity and spawner rule to decide how many
 * artifacts to append.
 */
package com.talritra.artifacts.listener;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.artifact.ArtifactManager;
import com.talritra.artifacts.drop.DropTable;
import com.talritra.artifacts.entity.EntityObject;

import java.util.List;
import java.util.Random;

import org.bukkit.entity.Creature;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.metadata.MetadataValue;

public class EntityDeathListener implements Listener
{

    @EventHandler
    void onEntityDeath(EntityDeathEvent event)
    {
        if (event.getEntity() instanceof Creature)
        {
            Creature e = (Creature) event.getEntity();
            Player p = e.getKiller();
            if (p == null || e == null) return;
            // A creature without the spawnReason tag drops no artifacts.
            if (e.hasMetadata("spawnReason")) 
            {
                String reason = "";
                List<MetadataValue> spawnReason = e.getMetadata("spawnReason");
                // If several metadata values are present, the last one in the list is kept.
                for (MetadataValue m : spawnReason) 
                {
                    reason = m.asString();
                }
                EntityObject o = null;
                // Compares the entity type name with Id, ignoring case. If more than one object
                // matches, the last one wins.
                for (EntityObject entityObject : Artifacts.plugin.entityManager.entities)
                {
                    if (entityObject.Id.equalsIgnoreCase(e.getType().toString()))
                    {
                        o = entityObject;
                    }
                }
                if (o == null) return;
                // Drops are skipped only when the creature came from a spawner and its object sets
                // denyDropsFromSpawners.
                if (!reason.equals("SPAWNER") || !o.denyDropsFromSpawners)
                {
                    Random r = new Random();
                    DropTable table = Artifacts.plugin.dropManager.getTable(o.dropTableKey);
                    if (table == null) return;
                    if (ArtifactManager.shouldDrop(o.rarity))
                    {
                        int dropCount = 0;
                        // A maximum of 1 always gives one drop and a maximum of 0 gives none,
                        // whatever the minimum is. Otherwise, for min 2 and max 4, nextInt(3)
                        // gives 0 to 2, and adding 2 makes the count 2 to 4.
                        if (table.maximumDropCount == 1)
                        {
                            dropCount = 1;
                        } else if (table.maximumDropCount == 0)
                        {
                            dropCount = 0;
                        } else {
                            // inclusive range between minimum and maximum
                            dropCount = r.nextInt(table.maximumDropCount - table.minimumDropCount + 1) + table.minimumDropCount;
                        }
                        for (int i = 0; i < dropCount; i++)
                        {
                            // Inserting at the current size appends each artifact after the normal
                            // drops.
                            event.getDrops().add(event.getDrops().size(), ArtifactManager.generateArtifact(table));
                        }
                    }
                }
            }
        }
    }
    
}
