/*
 * Reacts to voice chat events by lowering the game volume through the activity's resource manager
 * while the local player talks; the other callbacks do nothing.
 */
package com.talbevan.piratesfight.client.shop;

import com.teamspeak.ts.VoicechatEventListener;
import com.talbevan.piratesfight.client.TabsMainActivity;

/**
 * Voice event listener
 */
class VoiceEventListener implements VoicechatEventListener {
    final FleetTabView owner;

    protected TabsMainActivity activity;
    private float savedVolume;

    public VoiceEventListener(FleetTabView paramFleetTabView, TabsMainActivity paramTabsMainActivity) {
        owner = paramFleetTabView;
        // Fallback volume that is restored if talking ends before any start was reported.
        this.savedVolume = 0.5F;
        this.activity = paramTabsMainActivity;
    }

    public void onConnectStatusChangeEvent(int paramInt, String paramString) {
    }

    public void onSelfTalkStatusChange(boolean paramBoolean) {
        // lower the game volume while the player talks, restore it afterwards
        if (paramBoolean) {
            this.savedVolume = this.activity.getResourceManager().getVolume();
            // Example: at volume 0.8, starting to talk stores 0.8 and sets 0.2; stopping sets 0.8
            // again.
            this.activity.getResourceManager().setVolume(0.2F);
        } else {
            this.activity.getResourceManager().setVolume(this.savedVolume);
        }
    }

    public void onTalkStatusChange(String paramString, boolean paramBoolean) {
    }
}
