package com.talbevan.piratesfight.client.voice;

/**
 * The fleet tab's control of the player's microphone in voice chat: the talk button toggles it,
 * release() closes it and ends the voice session.
 */
public interface VoiceListener {

	void toggle();

	void update();

	void release();

	boolean isSupported();

	boolean isActive();
}
