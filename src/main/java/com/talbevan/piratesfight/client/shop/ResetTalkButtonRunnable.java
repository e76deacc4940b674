/*
 * Posted by the release timer so the fleet microphone view is deselected on the UI thread; it
 * reaches the activity through the timer's owner.
 */
package com.talbevan.piratesfight.client.shop;

/**
 * Update talk button image runnable
 */
/* package-private */class ResetTalkButtonRunnable implements Runnable {
    final TalkReleaseTimer owner;

    ResetTalkButtonRunnable(TalkReleaseTimer paramTalkReleaseTimer) {
        owner = paramTalkReleaseTimer;
    }

    public void run() {
        owner.owner.activity.getFleetMicroView().setSelected(false);
    }
}
