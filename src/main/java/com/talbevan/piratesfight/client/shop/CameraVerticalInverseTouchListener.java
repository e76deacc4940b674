/*
 * Touch listener for the vertical camera inversion checkbox in the settings tab. On ACTION_UP it
 * shows the image for the opposite of cameraInverseVertical, stores that opposite value under the
 * same key in the preferences, and then inverts the tab's field.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

/**
 * Camera vertical inverse check listener
 */
class CameraVerticalInverseTouchListener implements View.OnTouchListener {
    final ShipsAndSettingsTab owner;

    CameraVerticalInverseTouchListener(ShipsAndSettingsTab paramShipsAndSettingsTab) {
        owner = paramShipsAndSettingsTab;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                if (owner.cameraInverseVertical) {
                    owner.cameraVerticalCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("cameraInverseVertical", Boolean.valueOf(false));
                } else {
                    owner.cameraVerticalCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("cameraInverseVertical", Boolean.valueOf(true));
                }

                // The flip comes last because the branch above reads the old value. Example: true
                // leads to the unselected image, false is stored, and the field becomes false.
                owner.cameraInverseVertical = (!owner.cameraInverseVertical);
                break;
            default:
                break;
        }

        // Every event is consumed, including the down event, so the rest of the gesture, ACTION_UP
        // included, keeps arriving here.
        return true;
    }
}
