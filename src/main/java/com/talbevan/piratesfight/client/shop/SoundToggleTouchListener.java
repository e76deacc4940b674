/*
 * Touch listener for the sound checkbox in the settings tab. On ACTION_UP it sets the check image
 * and the soundOn preference to the opposite of the tab's soundOn field, shows or hides the sound
 * level bar to match, and then inverts the field.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

/**
 * Listener que activeaza/dezactiveaza sunetul
 */
class SoundToggleTouchListener implements View.OnTouchListener {
    final ShipsAndSettingsTab owner;

    SoundToggleTouchListener(ShipsAndSettingsTab paramShipsAndSettingsTab) {
        owner = paramShipsAndSettingsTab;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                if (owner.soundOn) {
                    owner.soundOnCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("soundOn", Boolean.valueOf(false));
                    // Turning sound off also hides the sound level bar, and turning it on shows
                    // the bar again, so the slider is visible only while sound is on.
                    owner.soundLevelBar.setVisibility(View.GONE);
                } else {
                    owner.soundOnCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("soundOn", Boolean.valueOf(true));
                    owner.soundLevelBar.setVisibility(View.VISIBLE);
                }

                // Inverted after the branch so the image, preference and bar visibility were all
                // chosen from the old value; true becomes false, and the reverse.
                owner.soundOn = (!owner.soundOn);
                break;
            default:
                break;
        }

        // Returning true consumes the down and move events as well, which keeps ACTION_UP coming
        // to this listener.
        return true;
    }
}
