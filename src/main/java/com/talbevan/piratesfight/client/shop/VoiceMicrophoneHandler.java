/*
 * Push-to-talk microphone control for the fleet tab. Turning on with toggle() selects the talk
 * button on the UI thread, opens the mic and starts a TalkReleaseTimer. Turning off stops that
 * timer, deselects the button and closes the mic. The timer writes micOn and the mic state back
 * when its wait ends, so micOn is shared with that thread.
 */
package com.talbevan.piratesfight.client.shop;

import com.teamspeak.ts.Voicechat;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.voice.MicrophoneHandler;

/**
 * Push-to-talk microphone that switches itself off after ten seconds
 */
class VoiceMicrophoneHandler implements MicrophoneHandler {
    final FleetTabView owner;

    protected TabsMainActivity activity;
    protected boolean micOn;
    protected Voicechat voice;
    protected Thread talkThread;

    public VoiceMicrophoneHandler(FleetTabView paramFleetTabView, TabsMainActivity paramTabsMainActivity, Voicechat paramVoicechat) {
        owner = paramFleetTabView;
        this.micOn = false;
        this.activity = paramTabsMainActivity;
        this.voice = paramVoicechat;
        // Voice activity detection is switched off, so only toggle() or the timer changes whether
        // the mic is open.
        this.voice.setVoiceActivityDetection(false);
    }

    @Override
    public void toggle() {
        this.micOn = (!this.micOn);
        if (this.micOn) {
            this.activity.runOnUiThread(new SelectTalkButtonRunnable(this));
            this.voice.setMicState(true, true);
            this.talkThread = new TalkReleaseTimer(this);
            this.talkThread.setDaemon(true);
            // The thread is made a daemon before it starts, so a pending timer does not keep the
            // process alive.
            this.talkThread.start();
        } else {
            if (this.talkThread != null) {
                // Interrupting only cuts the timer's sleep short. Its run still goes on to clear
                // micOn and close the mic, which matches what this branch does anyway.
                this.talkThread.interrupt();
                this.talkThread = null;
            }
            this.activity.runOnUiThread(new DeselectTalkButtonRunnable(this));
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
