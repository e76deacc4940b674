/*
 * Selects the low-traffic side of a two-way choice: it marks lowTrafficCheck, clears
 * maxTrafficCheck and saves false under "ConnectionUdpTraffic".
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

/**
 * Set Udp traffic off
 */
class UdpTrafficOffListener implements View.OnTouchListener{
    final ShipsAndSettingsTab screen;

    UdpTrafficOffListener(ShipsAndSettingsTab screen) {
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
            // The action is never checked, so this runs for every touch event. Once
            // lowTrafficCheck is selected, later events skip straight to return true, and the
            // paired setSelected calls keep exactly one check selected.
            if(!screen.lowTrafficCheck.isSelected()) {
                screen.lowTrafficCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                screen.maxTrafficCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));

                screen.lowTrafficCheck.setSelected(true);
                screen.maxTrafficCheck.setSelected(false);

                PreferencesHelper.putValue("ConnectionUdpTraffic", false);
            }
        return true;
    }
}
