package com.talritra.artifacts.modifiers;

/**
 * One stat adjustment carried by an artifact, with key a modifier name such as "ARMOR".
 */
public class Modifier {

	public String key;
	public float value;
	public float negative;
	public Modifier(String key, float value) {
		this.key = key;
		this.value = value;
	}
	
	public Modifier(String key, float value, float negative) {
		this.key = key;
		this.value = value;
		this.negative = negative;
	}
}
