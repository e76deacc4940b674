/*
 * On click, passes the displayed profile's id to FleetTabView.kickFromFleet. No confirmation step
 * happens in this class.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class KickFromFleetClickListener implements View.OnClickListener {

    final ProfileDisplayRunnable callback;

    KickFromFleetClickListener(ProfileDisplayRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.callback.fragment.kickFromFleet(callback.response.getId());
    }
}
