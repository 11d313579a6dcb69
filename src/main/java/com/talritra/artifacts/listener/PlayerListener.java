/*
 * Carries out three abilities flagged on each PlayerObject's stat. Telecast moves the player to
 * where a thrown egg lands, Ninja gives brief invisibility, and Divine turns sneaking into
 * hovering flight. The egg-throw and interact handlers share the canTeleport flag.
 */
package com.talritra.artifacts.listener;

import com.talritra.artifacts.player.PlayerManager;
import com.talritra.artifacts.player.PlayerObject;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerListener implements Listener 
{

    @EventHandler
    void OnEggThrowEvent(PlayerEggThrowEvent event)
    {
        Player player = event.getPlayer();
        PlayerObject o = PlayerManager.getPlayer(player);
        if (o.stat.Telecast)
        {
            // Stops the egg from hatching. Bukkit raises this event when the egg hits, so its
            // location is the landing point, and pitch and yaw are copied so the player keeps
            // facing the same way.
            event.setHatching(false);
            Egg egg = event.getEgg();
            Location newLoc = egg.getLocation();
            Location old = player.getLocation();
            newLoc.setPitch(old.getPitch());
            newLoc.setYaw(old.getYaw());
            player.teleport(newLoc);
            o.stat.canTeleport = true;
        }
    }

    @EventHandler
    void playerInteractEvent(PlayerInteractEvent event)
    {
        Player player = event.getPlayer();
        PlayerObject o = PlayerManager.getPlayer(player);
        ItemStack i = player.getItemInHand();
        if (i == null) return;
        // An egg use goes through only while canTeleport is true, and letting it through clears
        // the flag. The next landing sets it again.
        if (o.stat.Telecast && i.getType() == Material.EGG)
        {
            if (!o.stat.canTeleport)
            {
                event.setCancelled(true);
            } else {
                o.stat.canTeleport = false;
            }
        }
    }

    @EventHandler
    void OnPlayerSneak(PlayerToggleSneakEvent event)
    {
        Player player = event.getPlayer();
        PlayerObject o = PlayerManager.getPlayer(player);
        // player.isSneaking() still holds the state from before this toggle, so this applies as a
        // sneaking player stands up. The effect lasts 60 ticks (three seconds) at amplifier 1,
        // with no particles.
        if (player.isSneaking() && o.stat.Ninja) player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 60, 1, true, false));

        // Standing up ends Divine flight: flight is disabled, gravity returns and the glow is
        // removed.
        if (!event.isSneaking() && o.stat.Divine)
        {
            player.setAllowFlight(false);
            player.setGravity(true);
            if (player.hasPotionEffect(PotionEffectType.GLOWING))
            {
                player.removePotionEffect(PotionEffectType.GLOWING);
            }
        } else if (event.isSneaking() && o.stat.Divine)
        {
            // Starting to sneak turns off gravity, allows flight and adds a glow of
            // Integer.MAX_VALUE ticks, which lasts until the branch above removes it.
            player.setGravity(false);
            player.setAllowFlight(true);
            player.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, Integer.MAX_VALUE, 1, true, false));
        }
    }

}
