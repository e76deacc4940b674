package com.talbevan.piratesfight.client.voice;

/**
 * The fleet chat's voice settings. Each name is also the preference key that says whether that
 * option is chosen; exactly one is true.
 */
public enum VoiceOption {
	OFF, SPEECH_TEXT, VOICE, VOICE_DETECTION
}
