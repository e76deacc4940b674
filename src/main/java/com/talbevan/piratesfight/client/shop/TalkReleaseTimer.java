/*
 * Started by the push-to-talk handler each time the mic opens.
 */
package com.talbevan.piratesfight.client.shop;

/**
 * Switches the microphone off after ten seconds
 */
/* package-private */class TalkReleaseTimer extends Thread {
    /* package-private */final VoiceMicrophoneHandler owner;

    TalkReleaseTimer(VoiceMicrophoneHandler paramVoiceMicrophoneHandler) {
        super();
        owner = paramVoiceMicrophoneHandler;
    }

    public void run() {
        try {
            // An interrupt ends the wait early but is swallowed, so the steps below run either
            // way: they post the button reset, clear micOn and close the mic.
            Thread.sleep(10000L);
        } catch (InterruptedException localInterruptedException) {
        }
        owner.activity.runOnUiThread(new ResetTalkButtonRunnable(this));
        owner.micOn = false;
        owner.voice.setMicState(false, true);
    }
}
