/*
 * Turns on the VOICE option when a touch on voiceCheck ends, but only while voiceOn is still
 * false.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.warships.R;

class VoiceListener implements View.OnTouchListener {
    final ShipsAndSettingsTab screen;

    VoiceListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                if (!screen.voiceOn) {
                    // resetSettings runs before the new choice is recorded, so the check image,
                    // preference and voiceOn written below are the last writes on this path.
                    screen.resetSettings();
                    screen.voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue(VoiceOption.VOICE.name(), true);
                    screen.voiceOn = true;
                }
                break;
            }
        }
        // Always consumes the touch.
        return true;
    }
}
