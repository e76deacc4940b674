/*
 * Copies the sound meter level, truncated to int, into the settings tab's progress bar.
 */
package com.talbevan.piratesfight.client.shop;

/**
 * Runnable for updating ui with sound progress info
 */
/* package-private */class ProgressUpdateRunnable implements Runnable {
    final ShipsAndSettingsTab owner;

    ProgressUpdateRunnable(ShipsAndSettingsTab paramShipsAndSettingsTab) {
        owner = paramShipsAndSettingsTab;
    }

    public void run() {
        owner.soundMeterBar.setProgress((int) owner.soundMeter.getLevel());
        // Posting owner.soundMeterRunnable again after 300 ms keeps the bar refreshing for as long
        // as that field holds this runnable.
        owner.handler.postDelayed(owner.soundMeterRunnable, 300L);
    }
}
