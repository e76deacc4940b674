/*
 * Applies the create-fleet reply on the UI thread. OK marks the player as owner and member of a
 * fleet, saves the client data and shows the fleet view. FLEET_ALREADY_EXIST sets and saves the
 * same flags but keeps the current view. Every other listed status only shows a popup.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class CreateFleetRunnable implements Runnable {

    final CreateFleetResponseListener callback;
    final CreateFleetResponse response;

    CreateFleetRunnable(CreateFleetResponseListener callback, CreateFleetResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {

        // Fetched before the switch, although only OK and FLEET_ALREADY_EXIST change it. The same
        // object is then passed to saveClientData.
        final ClientData data = PiratesFightApp.getInstance().getClientData();

        // Statuses without a case here change nothing and show nothing.
        switch (response.getStatus()) {

            // The popup comes first, then the flags, the save and showFleet, so showFleet runs
            // with the owner state already saved.
            case OK:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString(R.string.createFleetStatusOK));
                data.getFleetInfo().setInFleet(true);
                data.getFleetInfo().setOwner(true);
                callback.owner.app.saveClientData(data);
                callback.owner.showFleet();
                break;

            // INVITES_LIMIT uses the same popup text as the accept-invite path.
            case INVITES_LIMIT:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString(R.string.fleetStatusLimit));
                break;

            // Handled like OK for the flags, which are set and saved, but showFleet is not called
            // and a different popup is shown after the save.
            case FLEET_ALREADY_EXIST:
                data.getFleetInfo().setInFleet(true);
                data.getFleetInfo().setOwner(true);
                callback.owner.app.saveClientData(data);
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString(R.string.fleetStatusAlreadyExist));
                break;

            case PLAYER_IS_IN_FLEET:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString(R.string.fleetStatusPlayerIsInFleet));
                break;

            case YOUR_FLEET_IS_FULL:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString(R.string.fleetStatusYourFleetIsFull));
                break;

            case FLEET_IS_FULL:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString(R.string.fleetStatusFleetIsFull));
                break;

            case ERROR:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString(R.string.fleetStatusFleetError));
                break;

            case FLEET_IN_BALANCER:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString(R.string.fleetStatusFleetInBalancer));
                break;

            case FLEET_IN_BATTLE:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString(R.string.fleetStatusFleetInBattle));
                break;

            case FLEET_CREATE_LEVEL_ERROR:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString(R.string.fleetStatusFleetCreateLevel));
                break;

            // FLEET_OWNER_ERROR reuses the player-in-fleet message string.
            case FLEET_OWNER_ERROR:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString(R.string.fleetStatusPlayerIsInFleet));
                break;
        }
    }
}
