/*
 * Saves the voice level preference from the seek bar each time its progress changes.
 */
package com.talbevan.piratesfight.client.shop;

import android.widget.SeekBar;

import com.talbevan.piratesfight.client.support.PreferencesHelper;

class VoiceLevelSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ShipsAndSettingsTab owner;

    VoiceLevelSeekListener(ShipsAndSettingsTab paramShipsAndSettingsTab) {
        owner = paramShipsAndSettingsTab;
    }

    public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {
        // Progress is shifted down by 50, so progress 50 stores 0 and progress 70 stores 20. The
        // fromUser flag is ignored, so programmatic changes are stored too.
        PreferencesHelper.putValue("voiceLevel", Integer.valueOf(paramInt - 50));
    }

    public void onStartTrackingTouch(SeekBar paramSeekBar) {
    }

    public void onStopTrackingTouch(SeekBar paramSeekBar) {
    }
}
