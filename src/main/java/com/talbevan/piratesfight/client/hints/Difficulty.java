/*
 * Difficulty levels; fromIndex maps an ordinal back, throwing when it is out of range.
 */
package com.talbevan.piratesfight.client.hints;

public enum Difficulty {
	
	LIGHT, MIDDLE, HARD, ARTILLERY;
	
	public static Difficulty fromIndex(int index) {
		return values()[index];
	}

}
