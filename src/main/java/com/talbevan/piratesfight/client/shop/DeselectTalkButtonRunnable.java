/*
 * Posted when push-to-talk is toggled off, so the fleet microphone view is deselected on the UI
 * thread rather than on the caller's thread.
 */
package com.talbevan.piratesfight.client.shop;

/**
 * Update talk button image runnable
 */
/* package-private */class DeselectTalkButtonRunnable implements Runnable {
    final VoiceMicrophoneHandler owner;

    DeselectTalkButtonRunnable(VoiceMicrophoneHandler paramVoiceMicrophoneHandler) {
        owner = paramVoiceMicrophoneHandler;
    }

    public void run() {
        owner.activity.getFleetMicroView().setSelected(false);
    }
}
