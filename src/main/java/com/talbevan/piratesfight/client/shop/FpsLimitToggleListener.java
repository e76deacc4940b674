/*
 * Toggles the fpsLimit setting when a touch is released. It shows the opposite checkbox image,
 * stores the opposite value under "fpsLimit", then negates the flag on the shared
 * ShipsAndSettingsTab so all three agree.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class FpsLimitToggleListener implements View.OnTouchListener {
    final ShipsAndSettingsTab screen;

    FpsLimitToggleListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                // Example: with fpsLimit true, save_unselected is shown and false is stored, after
                // which the flag becomes false.
                if (screen.fpsLimit) {
                    screen.fpsLimitCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("fpsLimit", false);
                } else {
                    screen.fpsLimitCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("fpsLimit", true);
                }
                screen.fpsLimit = !screen.fpsLimit;
                break;
            }
        }
        // Always true, so the whole touch stream is consumed here.
        return true;
    }
}
