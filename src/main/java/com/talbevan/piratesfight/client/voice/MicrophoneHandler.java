package com.talbevan.piratesfight.client.voice;

/**
 * A way of driving the microphone (push-to-talk or voice detection), kept by the fleet tab as its
 * VoiceListener.
 */
public interface MicrophoneHandler extends VoiceListener {
}
