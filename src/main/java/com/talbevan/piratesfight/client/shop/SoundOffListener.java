/*
 * Selects the OFF voice option when a touch on it ends. It calls screen.resetSettings, marks
 * microVisibleCheck, stores true under the OFF constant's name, hides the activity's fleet microphone view
 * and sets offSetting.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.warships.R;

class SoundOffListener implements View.OnTouchListener {
    final ShipsAndSettingsTab screen;

    SoundOffListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                // Tapping an option that is already on does nothing, so resetSettings runs only on
                // a real change, and always before this option is marked.
                if (!screen.offSetting) {
                    screen.resetSettings();
                    screen.microVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    // The key is the enum constant's name, so renaming VoiceOption.OFF changes
                    // where this choice is stored.
                    PreferencesHelper.putValue(VoiceOption.OFF.name(), true);
                    screen.activity.getFleetMicroView().setVisibility(View.GONE);
                    screen.offSetting = true;
                }
                break;
            }
        }
        return true;
    }
}
