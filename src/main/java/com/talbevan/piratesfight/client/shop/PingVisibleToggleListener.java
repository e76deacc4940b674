/*
 * Toggles whether the ping readout is shown when a touch is released. The pingVisibleCheck image
 * and the "PingVisible" preference take the opposite of the current flag, and the flag is then
 * negated.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class PingVisibleToggleListener implements View.OnTouchListener{
    final ShipsAndSettingsTab owner;

    PingVisibleToggleListener(ShipsAndSettingsTab owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                // True here means the readout is being turned off.
                if(owner.pingVisible) {
                    owner.pingVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    PreferencesHelper.putValue("PingVisible", false);
                } else {
                    owner.pingVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue("PingVisible", true);

                }
                owner.pingVisible = !owner.pingVisible;
                break;
            }
        }
        // Consuming every action keeps down and move events from reaching any other handling on
        // the checkbox.
        return true;
    }
}
