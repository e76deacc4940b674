/*
 * Crew roles; fromIndex maps an ordinal back, throwing ArrayIndexOutOfBoundsException outside
 * 0..3.
 */
package com.talbevan.piratesfight.client.hints;

public enum CrewRole {
	
	NAVIGATOR, GUNNER, BOATSWAIN, CARPENTER;
	
	public static CrewRole fromIndex(int index) {
		return values()[index];
	}

}
