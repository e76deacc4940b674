/*
 * Toggles stereoscopic 3D when a touch on its checkbox ends. It keeps four things in step with the
 * stereo3DOn flag on the shared ShipsAndSettingsTab: the checkbox image, the saved "Stereo3DOn"
 * preference, the native stereo mode and the visibility of stereoRow3.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.rensabex.gles20.activity.StereoManager;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class Stereo3DToggleListener implements View.OnTouchListener {
    final ShipsAndSettingsTab screen;

    Stereo3DToggleListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                // The flag still holds the old state here, so each branch writes the opposite
                // value, and the flag itself is negated only after the branch.
                if (screen.stereo3DOn) {
                    screen.stereo3DCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("Stereo3DOn", false);
                    // The native switch is used only when StereoManager reports 3D as available;
                    // the preference, image and flag change either way.
                    if(StereoManager.is3Davailable())
                        StereoManager.set3Denable(false);

                    // The row's visibility follows the new state: it is hidden when 3D turns off
                    // and shown when it turns on.
                    screen.stereoRow3.setVisibility(View.GONE);
                } else {
                    screen.stereo3DCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("Stereo3DOn", true);

                    screen.stereoRow3.setVisibility(View.VISIBLE);
                    if(StereoManager.is3Davailable())
                        StereoManager.set3Denable(true);
                }
                screen.stereo3DOn = !screen.stereo3DOn;

                break;
            }
        }
        // Returning true consumes every touch action, including down and move, so the view's own
        // touch handling and any click listener never see them.
        return true;
    }
}
