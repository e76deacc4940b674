/*
 * Posted to the UI thread when push-to-talk turns on, so the fleet microphone view is marked
 * selected from the thread that owns it.
 */
package com.talbevan.piratesfight.client.shop;

/**
 * Update talk button image runnable
 */
/* package-private */class SelectTalkButtonRunnable implements Runnable {
    final VoiceMicrophoneHandler owner;

    SelectTalkButtonRunnable(VoiceMicrophoneHandler paramVoiceMicrophoneHandler) {
        owner = paramVoiceMicrophoneHandler;
    }

    public void run() {
        owner.activity.getFleetMicroView().setSelected(true);
    }
}
