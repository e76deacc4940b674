/*
 * Toggles the fpsVisible setting when a touch on its checkbox ends. The checkbox image and the
 * "fpsVisible" preference get the new value, then the shared flag on ShipsAndSettingsTab is
 * negated to match.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class FpsVisibleToggleListener implements View.OnTouchListener {
    final ShipsAndSettingsTab screen;

    FpsVisibleToggleListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                // The flag is read before it flips, so true here means the counter is being
                // switched off.
                if (screen.fpsVisible) {
                    screen.fpsVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("fpsVisible", false);
                } else {
                    screen.fpsVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("fpsVisible", true);
                }
                screen.fpsVisible = !screen.fpsVisible;
                break;
            }
        }
        // Consumes every touch action, so no click handling runs on the checkbox.
        return true;
    }
}
