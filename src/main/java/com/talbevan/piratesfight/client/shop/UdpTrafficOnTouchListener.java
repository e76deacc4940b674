/*
 * Makes the low-traffic button the selected one of the two traffic buttons and stores false under
 * the ConnectionUdpTraffic preference.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class UdpTrafficOnTouchListener implements View.OnTouchListener {
    final ProfileScreen owner;

    UdpTrafficOnTouchListener(ProfileScreen profileScreen) {
        this.owner = profileScreen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Select the low-traffic button and store the UDP traffic option as off.
        if (!owner.lowTrafficCheck.isSelected()) {
            // Runs only while low traffic is unselected, so the down, move and up events of one
            // touch write the preference once.
            owner.lowTrafficCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
            owner.maxTrafficCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            owner.lowTrafficCheck.setSelected(true);
            owner.maxTrafficCheck.setSelected(false);
            PreferencesHelper.putValue("ConnectionUdpTraffic", Boolean.valueOf(false));
        }
        // Returning true consumes the event, so the view does not go on to handle it as a click.
        return true;
    }
}
