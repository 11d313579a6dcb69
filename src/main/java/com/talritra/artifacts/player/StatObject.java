/*
 * Accumulates one player's artifact totals and ability flags, together with the base and maximum
 * values they are combined with. The base and max fields are read from config when each StatObject
 * is created, with the second argument as the fallback. clear resets only the totals and flags,
 * leaving the base and max values, both lists and canTeleport as they are.
 */
package com.talritra.artifacts.player;

import com.talritra.artifacts.Config;
import com.talritra.artifacts.modifiers.Modifier;

import java.util.ArrayList;
import java.util.List;

public class StatObject {

	/**
	 * PlayerObject replaces this list outright on each stat pass rather than clearing it.
	 */
	public List<Modifier> modifiers = new ArrayList<Modifier>();
	public List<String> abilities = new ArrayList<String>();
	
	/**
	 * Totals added on top of the matching BASE_ value; DAMAGE holds the ATTACK_DAMAGE sum.
	 */
	public float LUCK;
	
	public float MAX_HEALTH;
	public float DAMAGE;
	public float ARMOR;
	public float ARMOR_TOUGHNESS;
	
	public float ATTACK_SPEED;
	public float MOVEMENT_SPEED;
	public float KNOCKBACK_RESISTANCE;

	/**
	 * Set from the player's abilities; Spring also records that a jump effect was granted, so the
	 * next pass can remove it.
	 */
	public boolean Spring;
	public boolean Telecast;
	public boolean Ninja;
	public boolean Aeronautics;
	public boolean Divine;
	
	public boolean canTeleport = true;
	
	//default base stats - players will always get and stay with these with no artifacts
	public float BASE_LUCK = Config.config.getSetDefault("stats.base.LUCK", 0f);
	public float BASE_MAX_HEALTH = Config.config.getSetDefault("stats.base.MAX_HEALTH", 20f);
	public float BASE_DAMAGE = Config.config.getSetDefault("stats.base.ATTACK_DAMAGE", 2f);
	public float BASE_ARMOR = Config.config.getSetDefault("stats.base.ARMOR", 0f);
	public float BASE_ARMOR_TOUGHNESS = Config.config.getSetDefault("stats.base.ARMOR_TOUGHNESS", 0f);
	public float BASE_ATTACK_SPEED = Config.config.getSetDefault("stats.base.ATTACK_SPEED", 4f);
	public float BASE_MOVEMENT_SPEED = Config.config.getSetDefault("stats.base.MOVEMENT_SPEED", 0.2f);
	public float BASE_KNOCKBACK_RESISTANCE = Config.config.getSetDefault("stats.base.KNOCKBACK_RESISTANCE", 0f);

	//default max stats - players will NEVER be able to exceed these values with any combination of artifacts
	public float MAX_LUCK = Config.config.getSetDefault("stats.max.LUCK", 10f);
	public float MAX_MAX_HEALTH = Config.config.getSetDefault("stats.max.MAX_HEALTH", 30f);
	public float MAX_DAMAGE = Config.config.getSetDefault("stats.max.ATTACK_DAMAGE", 5f);
	public float MAX_ARMOR = Config.config.getSetDefault("stats.max.ARMOR", 10f);
	public float MAX_ARMOR_TOUGHNESS = Config.config.getSetDefault("stats.max.ARMOR_TOUGHNESS", 5f);
	public float MAX_ATTACK_SPEED = Config.config.getSetDefault("stats.max.ATTACK_SPEED", 50f);
	/**
	 * PlayerObject also holds walk speed to 1, so a max above 1 has no further effect.
	 */
	public float MAX_MOVEMENT_SPEED = Config.config.getSetDefault("stats.max.MOVEMENT_SPEED", 0.5f);
	public float MAX_KNOCKBACK_RESISTANCE = Config.config.getSetDefault("stats.max.KNOCKBACK_RESISTANCE", 1f);

	/**
	 * Called before each stat pass so that the totals restart at zero and do not add onto the
	 * previous pass.
	 */
	public void clear(){
		LUCK = 0;
		MAX_HEALTH = 0;
		DAMAGE = 0;
		ARMOR = 0;
		ARMOR_TOUGHNESS = 0;
		ATTACK_SPEED = 0;
		MOVEMENT_SPEED = 0;
		KNOCKBACK_RESISTANCE = 0;
		Ninja = false;
		Spring = false;
		Telecast = false;
		Aeronautics = false;
		Divine = false;
	}
	
}
