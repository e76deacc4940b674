/*
 * Makes the maximum-traffic button the selected one of the two traffic buttons and stores true
 * under the ConnectionUdpTraffic preference.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class UdpTrafficOffTouchListener implements View.OnTouchListener {
    final ProfileScreen owner;

    UdpTrafficOffTouchListener(ProfileScreen profileScreen) {
        this.owner = profileScreen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Select the maximum-traffic button and store the UDP traffic option as on.
        if (!owner.maxTrafficCheck.isSelected()) {
            // onTouch runs for down, move and up events alike; the guard means only the first
            // event while unselected changes anything.
            owner.maxTrafficCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
            owner.lowTrafficCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            owner.maxTrafficCheck.setSelected(true);
            owner.lowTrafficCheck.setSelected(false);
            PreferencesHelper.putValue("ConnectionUdpTraffic", Boolean.valueOf(true));
        }
        // Returning true consumes every touch event on this view.
        return true;
    }
}
