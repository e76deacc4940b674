/*
 * How a location is entered; PLAY_TUTOR selects the tutorial 3D screen.
 */
package com.talbevan.piratesfight.client;

public enum LocationEnterMode {
	NONE, PLAY, AUTOFIGHT, LAST_LOCATION, PLAY_QUEST, PLAY_TUTOR
}
