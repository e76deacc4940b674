/*
 * Touch listener for the horizontal camera inversion checkbox in the settings tab. Only ACTION_UP
 * acts: it swaps the check image, writes the new value under cameraInverseHorizontal in the
 * preferences, and then flips the tab's own flag.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class CameraHorizontalInverseTouchListener implements View.OnTouchListener {
    final ShipsAndSettingsTab owner;

    CameraHorizontalInverseTouchListener(ShipsAndSettingsTab paramShipsAndSettingsTab) {
        owner = paramShipsAndSettingsTab;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                if (owner.cameraInverseHorizontal) {
                    owner.cameraHorizontalCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("cameraInverseHorizontal", Boolean.valueOf(false));
                } else {
                    owner.cameraHorizontalCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("cameraInverseHorizontal", Boolean.valueOf(true));
                }

                // The flag flips after the image and preference have been set from its old value.
                // If it was false, the selected image and true are written, and the flag becomes
                // true.
                owner.cameraInverseHorizontal = (!owner.cameraInverseHorizontal);
                break;
            default:
                break;
        }

        // Returning true for every action consumes the whole gesture, which is what lets this
        // listener receive the ACTION_UP.
        return true;
    }
}
