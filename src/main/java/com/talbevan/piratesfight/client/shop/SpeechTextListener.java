/*
 * Turns on the SPEECH_TEXT voice option when a touch ends. It follows the same order as the other
 * voice listeners: resetSettings first, then the check image, then the preference keyed by the
 * enum name, and last the speechTextOn flag.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.warships.R;

class SpeechTextListener implements View.OnTouchListener {
    final ShipsAndSettingsTab screen;

    SpeechTextListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                // Guarded by the flag, so repeated taps on the option that is already active are
                // no-ops.
                if (!screen.speechTextOn) {
                    screen.resetSettings();
                    screen.speechTextCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), true);
                    screen.speechTextOn = true;
                }
                break;
            }
        }
        return true;
    }
}
