/*
 * Selects the full-traffic side of the two-way choice: it marks maxTrafficCheck, clears
 * lowTrafficCheck and saves true under "ConnectionUdpTraffic".
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

/**
 * Set Udp traffic on
 */
class UdpTrafficOnListener implements View.OnTouchListener{
    final ShipsAndSettingsTab screen;

    UdpTrafficOnListener(ShipsAndSettingsTab screen) {
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

            // Runs on down, move and up alike, since the action is never checked. The
            // selected-state guard means only the first event while unselected writes anything,
            // and the two setSelected calls keep the checks exclusive.
            if(!screen.maxTrafficCheck.isSelected()) {
                screen.maxTrafficCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                screen.lowTrafficCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));

                screen.maxTrafficCheck.setSelected(true);
                screen.lowTrafficCheck.setSelected(false);

                PreferencesHelper.putValue("ConnectionUdpTraffic", true);
            }
        return true;
    }
}
