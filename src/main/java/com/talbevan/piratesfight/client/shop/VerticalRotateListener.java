/*
 * Negates the verticalRotate flag on ShipsAndSettingsTab on each click, then redraws
 * lockCameraCheck and saves the new value under "verticalRotate".
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class VerticalRotateListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;

    VerticalRotateListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public void onClick(View view) {
        screen.verticalRotate = !screen.verticalRotate;
        // The image is inverted against the flag: true shows save_unselected and false shows
        // save_selected.
        screen.lockCameraCheck.setImageDrawable(SoftResources.get(screen.verticalRotate ? R.drawable.save_unselected : R.drawable.save_selected));
        PreferencesHelper.putValue("verticalRotate", screen.verticalRotate);
    }
}
