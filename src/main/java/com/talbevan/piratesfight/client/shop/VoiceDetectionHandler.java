/*
 * Microphone control for the fleet tab in which the voice library decides when speech is sent.
 * toggle() flips micOn, updates the talk button and opens or closes the mic, with no timer
 * involved. release() closes the mic first and then disconnects the voice session.
 */
package com.talbevan.piratesfight.client.shop;

import com.teamspeak.ts.Voicechat;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.voice.MicrophoneHandler;

/**
 * Microphone driven by voice activity detection
 */
class VoiceDetectionHandler implements MicrophoneHandler {
    final FleetTabView owner;

    protected TabsMainActivity activity;
    protected boolean micOn;
    protected Voicechat voice;

    public VoiceDetectionHandler(FleetTabView paramFleetTabView, TabsMainActivity paramTabsMainActivity, Voicechat paramVoicechat, int paramInt) {
        owner = paramFleetTabView;
        this.micOn = false;
        this.activity = paramTabsMainActivity;
        this.voice = paramVoicechat;
        // Detection, and the activation level passed in, are set on the voice object only when
        // Voicechat reports support.
        if (isSupported()) {
            this.voice.setVoiceActivityDetection(true);
            this.voice.setVoiceActivationLevel(paramInt);
        }
    }

    @Override
    public void toggle() {
        this.micOn = (!this.micOn);
        if (this.micOn) {
            // The view is changed directly rather than through runOnUiThread, so toggle() has to
            // be called on the UI thread.
            this.activity.getFleetMicroView().setSelected(true);
            this.voice.setMicState(true, true);
        } else {
            this.activity.getFleetMicroView().setSelected(false);
            this.voice.setMicState(false, true);
        }
    }

    @Override
    public void update() {
    }

    @Override
    public void release() {
        this.voice.setMicState(false, true);
        this.voice.disconnect();
    }

    @Override
    public boolean isSupported() {
        return Voicechat.isSupported();
    }

    @Override
    public boolean isActive() {
        return this.micOn;
    }
}
