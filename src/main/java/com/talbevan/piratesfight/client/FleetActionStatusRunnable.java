/*
 * Applies the outcome of a fleet action on the UI thread, choosing by status between reloading the
 * profile of the id held in the handler and showing a popup.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class FleetActionStatusRunnable implements Runnable{
    private final FleetActionHandler handler;
    private final FleetActionResponse response;

    FleetActionStatusRunnable(FleetActionHandler handler, FleetActionResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        // OK reloads the removed member's profile. The balancer and battle statuses only show a
        // popup, and any other status shows nothing.
        switch (response.getStatus()) {
            case OK:
                handler.activity.requestClientProfile(handler.id);
                break;
            case FLEET_IN_BALANCER:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusFleetInBalancer));
                break;
            case FLEET_IN_BATTLE:
                PiratesFightApp.getInstance().showPopup(handler.activity, handler.activity.getResources().getString(R.string.fleetStatusFleetInBattle));
                break;
        }
        // The dialog closes after every status, including OK and any unlisted status; in the OK
        // case the profile request is made first.
        handler.dialog.dismiss();
    }
}
