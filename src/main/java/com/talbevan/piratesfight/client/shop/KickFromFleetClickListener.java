/*
 * On click, passes the displayed profile's id to FleetTabView.sendFleetAction as REMOVE_FLEET_MEMBER. No confirmation step
 * happens in this class.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.FleetAction;

class KickFromFleetClickListener implements View.OnClickListener {

    final ProfileDisplayRunnable callback;

    KickFromFleetClickListener(ProfileDisplayRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.callback.fragment.sendFleetAction(FleetAction.REMOVE_FLEET_MEMBER, callback.response.getId());
    }
}
