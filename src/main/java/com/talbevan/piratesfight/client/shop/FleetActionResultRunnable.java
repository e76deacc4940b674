/*
 * Applies a fleet action result on the UI thread. OK closes the fleet,
 * and the in-battle and in-balancer states each show their own localized popup.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.warships.R;

class FleetActionResultRunnable implements Runnable {

    final RemoveFleetMemberResponseListener callback; final FleetActionResponse response;

    FleetActionResultRunnable(RemoveFleetMemberResponseListener callback, FleetActionResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        switch (response.getStatus()) {
            case OK:
                callback.fragment.closeFleet();
                break;
            case FLEET_IN_BATTLE:
                callback.fragment.app.showPopup(callback.fragment.activity, callback.fragment.resources.
                        getString(R.string.fleetStatusFleetInBattle));
                break;
            case FLEET_IN_BALANCER:
                callback.fragment.app.showPopup(callback.fragment.activity, callback.fragment.resources.
                        getString(R.string.fleetStatusFleetInBalancer));
                break;
        }
        // This runs after the switch, so the confirm dialog closes for every status, including any
        // status that has no case.
        callback.dialog.dismiss();
    }
}
