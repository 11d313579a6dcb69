/*
 * Plain holder for one stat modifier: a key, an amount and a minimum that the two-argument
 * constructor leaves at zero.
 */
package com.talritra.artifacts.modifiers;

public class Modifier {

	public String key;
	public float value;
	public float minimum;
	public Modifier(String key, float value) {
		this.key = key;
		this.value = value;
	}
	
	public Modifier(String key, float value, float minimum) {
		this.key = key;
		this.value = value;
		this.minimum = minimum;
	}
}
